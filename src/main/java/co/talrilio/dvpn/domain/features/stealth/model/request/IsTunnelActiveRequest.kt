/*
 * Wraps a single node id and has no serialization annotations.
 */
package co.talrilio.dvpn.domain.features.stealth.model.request

data class IsTunnelActiveRequest(
    val nodeId: Long
)
