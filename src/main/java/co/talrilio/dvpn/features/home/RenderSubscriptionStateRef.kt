/*
 * Function object handing each SubscriptionState to HomeFragment.renderSubscriptionState, usable
 * as a state callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.home.state.SubscriptionState

internal class RenderSubscriptionStateRef(
    private val fragment: HomeFragment
) : (SubscriptionState) -> Unit {
    override fun invoke(state: SubscriptionState) { fragment.renderSubscriptionState(state) }
}
