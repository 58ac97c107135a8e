/*
 * Represents a purchase as in progress, succeeded, failed or canceled.
 */
package co.talrilio.dvpn.features.purchases.state

sealed class PurchaseState {
    object Loading : PurchaseState()
    object Success : PurchaseState()
    object Failure : PurchaseState()
    object Canceled : PurchaseState()
}
