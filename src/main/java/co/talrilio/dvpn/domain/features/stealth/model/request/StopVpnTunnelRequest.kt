/*
 * Wraps a single node id, with the same shape as IsTunnelActiveRequest.
 */
package co.talrilio.dvpn.domain.features.stealth.model.request

data class StopVpnTunnelRequest(
    val nodeId: Long
)
