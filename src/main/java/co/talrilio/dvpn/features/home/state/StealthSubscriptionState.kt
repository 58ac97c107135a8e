/*
 * A stealth subscription lookup either succeeds with the subscription, or reports it as not found
 * or expired with no data.
 */
package co.talrilio.dvpn.features.home.state

import co.talrilio.dvpn.domain.features.stealth.model.StealthSubscription

sealed class StealthSubscriptionState {
    data class Success(val subscription: StealthSubscription) : StealthSubscriptionState()
    object SubscriptionNotFound : StealthSubscriptionState()
    object SubscriptionExpired : StealthSubscriptionState()
}
