/*
 * Wraps node data with an integer price and a mutable selection flag for use as an adapter item.
 */
package co.talrilio.dvpn.features.nodes.model

import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData

data class NodeModel(
    val nodeData: DvpnNodeData,
    val price: Int,
    var selected: Boolean = false
) : AdapterItemModel {
    /**
     * Identity is the node's blockchainAddress alone, so two models that differ in price or
     * selected still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is NodeModel) {
            other.nodeData.node.blockchainAddress == nodeData.node.blockchainAddress
        } else {
            false
        }
    }

    /**
     * Hashes the same address that equals compares, so equal models share a hash.
     */
    override fun hashCode(): Int {
        return nodeData.node.blockchainAddress.hashCode()
    }
}
