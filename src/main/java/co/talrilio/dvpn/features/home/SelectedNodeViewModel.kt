/*
 * Tracks the selected node, the one selected before it and the last connected one as a single
 * SelectedNodeState in LiveData, plus a separate payment node. resolveNodeSelection loads an
 * initial selection through a use case. The other mutators rebuild the state from its current
 * value, and the getters read it back, returning null unless the state is LoadedSelectedNode.
 * Values are set with LiveData's value setter, which must run on the main thread.
 */
package co.talrilio.dvpn.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.hub.ResolveSelectedNode
import co.talrilio.dvpn.domain.features.node.NodeData
import co.talrilio.dvpn.features.home.state.SelectedNodeState
import co.talrilio.dvpn.features.home.state.SelectedNodeState.LoadedSelectedNode

internal class SelectedNodeViewModel(private val resolveSelectedNode: ResolveSelectedNode) : BaseViewModel() {

    private val _selectedNodeState = MutableLiveData<SelectedNodeState>()
    val selectedNodeState:  LiveData<SelectedNodeState> = _selectedNodeState

    private val _paymentSelectedNode = MutableLiveData<NodeData?>(null)
    val paymentSelectedNode:  LiveData<NodeData?> = _paymentSelectedNode

    fun selectNode(node: NodeData) {
        // Carries the previous selection and the last connected node forward; before anything is
        // loaded both start as null. Example: with A selected and C last connected, selecting B
        // gives selected B, previous A and last connected C.
        val (lastSelectedNode, lastConnectedNode) = when(_selectedNodeState.value) {
            is SelectedNodeState.LoadedSelectedNode -> {
                val state = (_selectedNodeState.value as SelectedNodeState.LoadedSelectedNode)
                arrayOf(
                    state.selectedNode,
                    state.lastConnectedNode
                )
            }
            else -> arrayOf<NodeData?>(null, null)
        }
        _selectedNodeState.value = LoadedSelectedNode(
            selectedNode = node,
            previouslySelectedNode = lastSelectedNode,
            lastConnectedNode = lastConnectedNode
        )
    }

    fun makeSelectedNodeLastConnectedNode() {
        when(_selectedNodeState.value) {
            is SelectedNodeState.LoadedSelectedNode -> {
                val state = (_selectedNodeState.value as SelectedNodeState.LoadedSelectedNode)
                // Skipped when the two already match, so observers get no new value.
                if (state.selectedNode != state.lastConnectedNode) {
                    // previouslySelectedNode is not passed, so it takes the constructor's default
                    // and the restore point that restoreSelectedNode relies on is dropped.
                    _selectedNodeState.value = LoadedSelectedNode(
                        selectedNode = state.selectedNode,
                        lastConnectedNode = state.selectedNode
                    )
                }
            }
            else -> Unit
        }
    }

    fun clearLastConnectedNode() {
        when(_selectedNodeState.value) {
            is SelectedNodeState.LoadedSelectedNode -> {
                val state = (_selectedNodeState.value as SelectedNodeState.LoadedSelectedNode)
                // The state is only rebuilt when there is something to clear; as in
                // makeSelectedNodeLastConnectedNode, the rebuild leaves previouslySelectedNode at
                // its default.
                if (state.lastConnectedNode != null) {
                    _selectedNodeState.value = LoadedSelectedNode(
                        selectedNode = state.selectedNode,
                        lastConnectedNode = null
                    )
                }
            }
            else -> Unit
        }
    }

    val selectedNodeType: NodeData.NodeType? get() {
        return when (_selectedNodeState.value) {
            is SelectedNodeState.LoadedSelectedNode -> {
                (_selectedNodeState.value as SelectedNodeState.LoadedSelectedNode).selectedNode.nodeType
            }
            else -> null
        }
    }

    val selectedNode: NodeData?
        get() {
            return when (_selectedNodeState.value) {
                is SelectedNodeState.LoadedSelectedNode -> {
                    (_selectedNodeState.value as SelectedNodeState.LoadedSelectedNode).selectedNode
                }
                else -> null
            }
        }

    val lastConnectedNodeType: NodeData.NodeType? get() {
        return when (_selectedNodeState.value) {
            is SelectedNodeState.LoadedSelectedNode -> {
                (_selectedNodeState.value as SelectedNodeState.LoadedSelectedNode).lastConnectedNode?.nodeType
            }
            else -> null
        }
    }

    val lastConnectedNode: NodeData?
        get() {
            return when (_selectedNodeState.value) {
                is SelectedNodeState.LoadedSelectedNode -> {
                    (_selectedNodeState.value as SelectedNodeState.LoadedSelectedNode).lastConnectedNode
                }
                else -> null
            }
        }

    fun resolveNodeSelection() {
        // Loading is set before the lookup so that a selectNode made while the lookup runs turns
        // the state into LoadedSelectedNode, which the callback then leaves alone.
        _selectedNodeState.value = SelectedNodeState.Loading()

        resolveSelectedNode(viewModelScope) {
            if (it.isRight) {
                when (_selectedNodeState.value) {
                    null -> Unit
                    // Only a still-pending state is replaced by the resolved node, which also
                    // becomes the payment node; a selection made in the meantime wins.
                    !is SelectedNodeState.LoadedSelectedNode -> {
                        _selectedNodeState.value = LoadedSelectedNode(it.requireRight().node)
                        selectPaymentNode(it.requireRight().node)
                    }
                    else -> Unit
                }
            } else {
                // A failed lookup sets EmptyState whatever the current state is, including a
                // selection made while loading.
                _selectedNodeState.value = SelectedNodeState.EmptyState
            }
        }
    }

    fun selectPaymentNode(node: NodeData) {
        _paymentSelectedNode.value = node
    }




    /**
     * Undoes the last selectNode once: copy keeps lastConnectedNode, and clearing
     * previouslySelectedNode makes a second call do nothing. Example: after selecting A and then
     * B, a restore gives A with no previous node.
     */
    fun restoreSelectedNode() {
        when (_selectedNodeState.value) {
            is SelectedNodeState.LoadedSelectedNode -> {
                (_selectedNodeState.value as SelectedNodeState.LoadedSelectedNode).let { selectedNodeState ->
                    if (selectedNodeState.previouslySelectedNode != null) {
                        _selectedNodeState.value = selectedNodeState.copy(
                            selectedNode = selectedNodeState.previouslySelectedNode,
                            previouslySelectedNode = null
                        )
                    }
                }
            }
            else -> Unit
        }
    }

}
