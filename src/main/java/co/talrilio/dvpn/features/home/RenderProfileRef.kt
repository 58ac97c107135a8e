/*
 * Function object handing each ProfileState to HomeFragment.renderProfile, usable as a state
 * callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.profile.state.ProfileState

internal class RenderProfileRef(
    private val fragment: HomeFragment
) : (ProfileState) -> Unit {
    override fun invoke(state: ProfileState) { fragment.renderProfile(state) }
}
