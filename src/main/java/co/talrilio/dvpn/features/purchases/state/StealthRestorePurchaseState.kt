/*
 * Represents a restore attempt as succeeded, finding no subscription, failing for network reasons,
 * or failing otherwise.
 */
package co.talrilio.dvpn.features.purchases.state

sealed class StealthRestorePurchaseState {
    object Success : StealthRestorePurchaseState()
    object SubscriptionNotFound : StealthRestorePurchaseState()
    object NetworkConnectionFailure : StealthRestorePurchaseState()
    object Failure : StealthRestorePurchaseState()
}
