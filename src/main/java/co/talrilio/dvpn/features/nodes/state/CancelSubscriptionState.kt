/*
 * Outcome of cancelling a subscription: success carries the subscription model, and failure
 * carries no data.
 */
package co.talrilio.dvpn.features.nodes.state

import co.talrilio.dvpn.features.nodes.model.SubscriptionModel

sealed class CancelSubscriptionState {
data class Success(val subscriptionModel: SubscriptionModel) : CancelSubscriptionState()
object Failure : CancelSubscriptionState()
}
