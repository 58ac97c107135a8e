/*
 * Loading states for the continent list, with a lost network connection kept as a case separate
 * from other failures.
 */
package co.talrilio.dvpn.features.nodes.state

import co.talrilio.dvpn.features.nodes.model.ContinentModel

sealed class ContinentsState {
object Loading : ContinentsState()
data class Success(val data: List<ContinentModel>,val isRefreshing: Boolean) : ContinentsState()
object NetworkConnectionFailure : ContinentsState()
object Failure : ContinentsState()
}
