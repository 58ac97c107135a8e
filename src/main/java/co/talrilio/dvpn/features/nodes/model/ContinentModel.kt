package co.talrilio.dvpn.features.nodes.model

/**
 * Icon and name are resource ids, not text; nodesCount and countries are mutable so totals can be
 * filled in later.
 */
data class ContinentModel(
    val continentIcon: Int,
    val continentName: Int,
    val continentCode: String,
    val regionCode: String,
    var nodesCount: Int = 0,
    var countries: MutableList<CountryModel> = mutableListOf()
)
