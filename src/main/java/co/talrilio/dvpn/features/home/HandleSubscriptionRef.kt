/*
 * Function object that passes each stealth subscription state to HomeFragment.handleSubscription,
 * for use as a callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.home.state.StealthSubscriptionState

internal class HandleSubscriptionRef(
    private val fragment: HomeFragment
) : (StealthSubscriptionState) -> Unit {
    override fun invoke(state: StealthSubscriptionState) {
        fragment.handleSubscription(state)
    }
}
