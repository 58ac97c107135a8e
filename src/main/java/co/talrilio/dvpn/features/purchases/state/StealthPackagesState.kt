/*
 * Represents stealth package loading as in progress, succeeded with a package list, or failed.
 */
package co.talrilio.dvpn.features.purchases.state

import co.talrilio.dvpn.features.purchases.model.StealthPackageModel

sealed class StealthPackagesState {
    object Loading : StealthPackagesState()
    data class Success(val packages: List<StealthPackageModel>) : StealthPackagesState()
    object Failure : StealthPackagesState()
}
