/*
 * Function object that forwards each ConnectionState to HomeFragment.renderIpState for use as a
 * callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.home.state.ConnectionState

internal class RenderIpStateRef(
    private val fragment: HomeFragment
) : (ConnectionState) -> Unit {
    override fun invoke(state: ConnectionState) {
        fragment.renderIpState(state)
    }
}
