package co.talrilio.dvpn.domain.features.hub.model

/** A dVPN node as the chain lists it, with what its status URL reported. */
data class NodeData(
    val address: String,
    val remoteUrl: String,
    val info: NodeInfo?
)
