/*
 * Holds the single mnemonic String that fetchDefaultMnemonic returns on success.
 */
package co.talrilio.dvpn.domain.features.solar.model.result

class FetchDefaultMnemonicResult(
    val mnemonic: String
)
