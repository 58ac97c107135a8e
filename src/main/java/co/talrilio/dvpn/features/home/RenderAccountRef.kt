/*
 * Function object handing each AccountState to HomeFragment.renderAccount, usable as a state
 * callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.profile.state.AccountState

internal class RenderAccountRef(
    private val fragment: HomeFragment
) : (AccountState) -> Unit {
    override fun invoke(state: AccountState) { fragment.renderAccount(state) }
}
