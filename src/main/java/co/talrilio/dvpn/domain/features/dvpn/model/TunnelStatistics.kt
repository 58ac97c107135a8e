package co.talrilio.dvpn.domain.features.dvpn.model

/** Bytes a tunnel has received and sent since it went up. */
data class TunnelStatistics(
    val rxBytes: Long,
    val txBytes: Long
)
