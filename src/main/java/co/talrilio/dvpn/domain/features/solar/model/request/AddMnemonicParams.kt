package co.talrilio.dvpn.domain.features.solar.model.request

/** A wallet address and its mnemonic, to back up to the account. */
data class AddMnemonicParams(
    val address: String,
    val mnemonic: String
)
