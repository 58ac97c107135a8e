/*
 * Outcome of cancelling a node subscription: success or failure, with no details.
 */
package co.talrilio.dvpn.features.home.state

sealed class CancelNodeSubscriptionState {
    object Success : CancelNodeSubscriptionState()
    object Failure : CancelNodeSubscriptionState()
}
