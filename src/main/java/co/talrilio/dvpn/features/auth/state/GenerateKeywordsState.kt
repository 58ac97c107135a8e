/*
 * Holds an entropy string, its list of keywords and an address as one value.
 */
package co.talrilio.dvpn.features.auth.state

data class GenerateKeywordsState(
    val entropy: String,
    val keywords: List<String>,
    val address: String
)
