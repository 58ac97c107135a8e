package co.talrilio.dvpn.domain.features.dvpn.model

/**
 * A WireGuard-style tunnel configuration: the interface side and one peer.
 */
data class TunnelConfig(
    val interfaceAddress: String,
    val listenPort: Int?,
    val privateKey: String,
    val dns: String,
    val peerPublicKey: String,
    val peerEndpoint: String,
    val allowedIps: String
)
