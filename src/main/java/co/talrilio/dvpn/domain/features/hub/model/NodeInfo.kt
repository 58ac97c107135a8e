package co.talrilio.dvpn.domain.features.hub.model

/** What a dVPN node reports at its status URL; [latency] is measured by the caller. */
data class NodeInfo(
    val address: String,
    val moniker: String?,
    var latency: Long = 0
)
