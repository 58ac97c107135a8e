/*
 * Outcomes of loading a country list: loading, a list of adapter items, or a network or general
 * failure.
 */
package co.talrilio.dvpn.features.stealth.state

import co.talrilio.dvpn.core.platform.view.AdapterItemModel

sealed class CountriesState {
    object Loading : CountriesState()
    data class Success(val data: List<AdapterItemModel>) : CountriesState()
    object NetworkConnectionFailure : CountriesState()
    object Failure : CountriesState()
}
