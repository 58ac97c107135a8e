/*
 * Defines continent entries that pair a drawable and a string resource with a two-letter code and
 * a region code string. Each entry also carries a node count and a country list, which start at
 * zero and empty and can be changed later.
 */
package co.talrilio.dvpn.features.nodes.model

import co.talrilio.dvpn.R

/**
 * Equality and hashCode use all six properties, including the mutable nodesCount and countries, so
 * an entry's hash changes once these are filled.
 */
data class ContinentModel(
    val continentIcon: Int,
    val continentName: Int,
    val continentCode: String,
    val regionCode: String,
    var nodesCount: Int = 0,
    var countries: MutableList<CountryModel> = mutableListOf()
)

/**
 * Top-level list of six fixed entries whose fields are mutable, so any update to an entry is seen
 * by every reader of continents.
 */
var continents = listOf(
    ContinentModel(R.drawable.ic_europe_icon, R.string.europe, "EU", "150"),
    ContinentModel(R.drawable.ic_asia_icon, R.string.asia, "AS", "142"),
    ContinentModel(R.drawable.ic_north_america_icon, R.string.north_america, "NA", "021"),
    ContinentModel(R.drawable.ic_africa_icon, R.string.africa, "AF", "002"),
    ContinentModel(R.drawable.ic_south_america_icon, R.string.south_america, "SA", "419"),
    ContinentModel(R.drawable.ic_oceania, R.string.oceania, "OC", "009")
)
