package co.talrilio.dvpn.domain.features.solar.model.request

/** The account password, whose hash decrypts the app key. */
data class FetchAppKeyRequest(
    val password: String
)
