package co.talrilio.dvpn.domain.features.dvpn.model

/** A Curve25519 key pair for a tunnel, each key in base64. */
data class KeyPair(
    val privateKeyBase64: String,
    val publicKeyBase64: String
)
