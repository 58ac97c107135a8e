package co.talrilio.dvpn.domain.features.wallet.model

/** An amount of one denom, the amount as a decimal string of whole units (e.g. "1000" "udvpn"). */
data class Coin(
    val denom: String,
    val amount: String
)
