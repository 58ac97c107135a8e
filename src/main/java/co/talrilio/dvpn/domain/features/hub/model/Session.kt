package co.talrilio.dvpn.domain.features.hub.model

/** An active session on chain between the wallet and a node. */
data class Session(
    val id: Long,
    val subscriptionId: Long,
    val node: String
)
