/*
 * Holds the solar-model Country list that fetchDvpnCountries returns on success.
 */
package co.talrilio.dvpn.domain.features.solar.model.result

import co.talrilio.dvpn.domain.features.solar.model.Country

class FetchCountriesResult(val countries: List<Country>)
