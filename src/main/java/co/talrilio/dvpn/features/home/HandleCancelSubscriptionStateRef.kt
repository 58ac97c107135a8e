/*
 * Function object that hands each cancel-subscription state to
 * HomeFragment.handleCancelSubscriptionState, usable wherever a matching lambda is expected.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.home.state.CancelNodeSubscriptionState

internal class HandleCancelSubscriptionStateRef(
    private val fragment: HomeFragment
) : (CancelNodeSubscriptionState) -> Unit {
    override fun invoke(state: CancelNodeSubscriptionState) { fragment.handleCancelSubscriptionState(state) }
}
