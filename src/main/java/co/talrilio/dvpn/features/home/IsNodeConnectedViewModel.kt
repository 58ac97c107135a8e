/*
 * Answers whether the node of a given type is connected and publishes the answer through a
 * LiveEvent. DVPN nodes are checked by fetching a named tunnel and testing its state, and Stealth
 * nodes by a separate use case. Both checks run asynchronously in viewModelScope, so the result
 * arrives after isNodeConnected returns.
 */
package co.talrilio.dvpn.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.dvpn.GetTunnel
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.node.NodeData
import co.talrilio.dvpn.domain.features.stealth.IsStealthNodeConnected

internal class IsNodeConnectedViewModel(
    private val getTunnel: GetTunnel,
    private val isStealthNodeConnected: IsStealthNodeConnected,
) : BaseViewModel() {

    private val _isNodeConnected: MutableLiveData<Boolean> = LiveEvent()
    val isNodeConnected: LiveData<Boolean> = _isNodeConnected

    fun isNodeConnected(nodeType: NodeData.NodeType?) {
        when (nodeType) {
            NodeData.NodeType.DVPN -> isDvpnNodeConnected()
            NodeData.NodeType.STEALTH -> isStealthConnected()
            else -> {
                // A null or any other type is reported as not connected at once, without any
                // lookup.
                _isNodeConnected.value = false
            }
        }
    }

    private fun isStealthConnected() {
        isStealthNodeConnected(viewModelScope) {
            // A failed lookup counts as not connected; requireRight is only reached when isRight
            // is true.
            _isNodeConnected.value = it.isRight && it.requireRight().isConnected
        }
    }

    private fun isDvpnNodeConnected() {
        getTunnel(viewModelScope, GetTunnel.Params("SolarDVPN")) {
            _isNodeConnected.value = it.isRight && it.requireRight().tunnel.state == DvpnTunnel.State.UP
        }
    }

}
