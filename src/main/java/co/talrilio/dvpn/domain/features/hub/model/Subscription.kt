package co.talrilio.dvpn.domain.features.hub.model

import java.time.Instant

/**
 * A subscription to a dVPN node, as the hub reports it: [node] is the node's blockchain address.
 */
data class Subscription(
    val id: Long,
    val node: String,
    val isActive: Boolean,
    val expirationDate: Instant? = null
)
