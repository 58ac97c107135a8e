package co.talrilio.dvpn.domain.features.hub.model

/** Bytes of a subscription, as decimal strings. */
data class Quota(
    val allocated: String,
    val consumed: String
)
