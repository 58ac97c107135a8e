/*
 * Function object that forwards each SelectedNodeState to HomeFragment.renderSelectedNodeState,
 * usable as a state callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.home.state.SelectedNodeState

internal class RenderSelectedNodeStateRef(
    private val fragment: HomeFragment
) : (SelectedNodeState) -> Unit {
    override fun invoke(state: SelectedNodeState) {
        fragment.renderSelectedNodeState(state)
    }
}
