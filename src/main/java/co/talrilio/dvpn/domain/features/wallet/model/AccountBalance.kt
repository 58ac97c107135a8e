package co.talrilio.dvpn.domain.features.wallet.model

/** The wallet's balances and when they were fetched (epoch milliseconds). */
data class AccountBalance(
    val balances: List<Coin>,
    val fetchTime: Long
)
