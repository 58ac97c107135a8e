/*
 * Groups entropy, its keyword list and a wallet address together.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

data class NewMnemonicsParams(
    val entropy: String,
    val keywords: List<String>,
    val wallet: String
)
