package co.talrilio.dvpn.domain.features.hub.model

import co.talrilio.dvpn.domain.features.node.NodeData

/** The node connected last: a subscription id for dVPN, a node id for stealth. */
data class LastConnectedNodeData(
    val id: Long,
    val type: NodeData.NodeType
)
