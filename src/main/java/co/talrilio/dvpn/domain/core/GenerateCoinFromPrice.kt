package co.talrilio.dvpn.domain.core

import co.talrilio.dvpn.domain.features.wallet.model.Coin

/**
 * Splits a price such as "1000udvpn" into its leading amount and the denom after it.
 */
fun String.generateCoinFromPrice(): Coin {
    val amount = takeWhile { it.isDigit() }
    return Coin(denom = substring(amount.length), amount = amount)
}
