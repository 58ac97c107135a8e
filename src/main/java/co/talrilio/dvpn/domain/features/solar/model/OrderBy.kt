package co.talrilio.dvpn.domain.features.solar.model

/** The orders the backend can sort nodes by; the name is sent as is. */
enum class OrderBy {
    PRICE,
    DOWNLOAD_SPEED,
    UPLOAD_SPEED,
    PEERS
}
