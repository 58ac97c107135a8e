/*
 * Represents package loading as in progress, succeeded with a package list, failed for lack of
 * network, or failed otherwise.
 */
package co.talrilio.dvpn.features.purchases.state

import co.talrilio.dvpn.features.purchases.model.DvpnPackageModel

sealed class DvpnPackagesState {
    object Loading : DvpnPackagesState()
    data class Success(val packages: List<DvpnPackageModel>) : DvpnPackagesState()
    object NetworkConnectionFailure : DvpnPackagesState()
    object Failure : DvpnPackagesState()
}
