/*
 * Function object handing each AccountBalanceState to HomeFragment.renderBalance, usable as a
 * state callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.profile.state.AccountBalanceState

internal class RenderBalanceRef(
    private val fragment: HomeFragment
) : (AccountBalanceState) -> Unit {
    override fun invoke(state: AccountBalanceState) { fragment.renderBalance(state) }
}
