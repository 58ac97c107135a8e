/*
 * Pairs a node with an optional subscription, which is mutable and null by default, and reports
 * itself as a DVPN NodeData.
 */
package co.talrilio.dvpn.domain.features.solar.model

import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.node.NodeData

data class DvpnNodeData(
    val node: Node,
    var subscription: Subscription? = null
)
    : NodeData {

    override val nodeType = NodeData.NodeType.DVPN
}
