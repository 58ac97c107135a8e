package co.talrilio.dvpn.domain.features.wallet.model

/** The wallet's account on the chain. */
data class Account(
    val address: String
)
