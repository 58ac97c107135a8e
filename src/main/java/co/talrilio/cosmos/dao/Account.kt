package co.talrilio.cosmos.dao

/** The wallet's account on a chain; [publicKey] is the compressed secp256k1 key in base64. */
data class Account(
    val address: String,
    val baseChain: String,
    val publicKey: String
)
