/*
 * Function object that forwards each ConnectionState to HomeFragment.renderStealthConnectionState
 * rather than renderIpState, for use as a callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.home.state.ConnectionState

internal class RenderStealthConnectionStateRef(
    private val fragment: HomeFragment
) : (ConnectionState) -> Unit {
    override fun invoke(state: ConnectionState) {
        fragment.renderStealthConnectionState(state)
    }
}
