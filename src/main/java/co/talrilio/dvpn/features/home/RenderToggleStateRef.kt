/*
 * Function object that forwards each VpnToggleState to HomeFragment.renderToggleState, usable as a
 * state callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.home.state.VpnToggleState

internal class RenderToggleStateRef(
    private val fragment: HomeFragment
) : (VpnToggleState) -> Unit {
    override fun invoke(state: VpnToggleState) {
        fragment.renderToggleState(state)
    }
}
