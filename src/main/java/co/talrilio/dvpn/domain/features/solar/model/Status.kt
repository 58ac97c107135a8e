package co.talrilio.dvpn.domain.features.solar.model

/** A node's status as the backend names it. */
enum class Status {
    STATUS_ACTIVE,
    STATUS_INACTIVE
}
