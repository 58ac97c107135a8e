package co.talrilio.dvpn.hub.model

import co.talrilio.dvpn.domain.features.hub.model.NodeInfo

/** What a dVPN node answers at its status URL. */
data class NodeInfoResponse(
    val success: Boolean,
    val result: NodeInfo?
)
