/*
 * Node selection is empty, loading (optionally with a node), or loaded with a required node plus
 * optional previous and last connected nodes.
 */
package co.talrilio.dvpn.features.home.state

import co.talrilio.dvpn.domain.features.node.NodeData

sealed class SelectedNodeState {
    object EmptyState : SelectedNodeState()
    data class Loading(val selectedNode: NodeData? = null) : SelectedNodeState()
    data class LoadedSelectedNode(
        val selectedNode: NodeData,
        val previouslySelectedNode: NodeData? = null,
        val lastConnectedNode: NodeData? = null
    ) : SelectedNodeState()
}
