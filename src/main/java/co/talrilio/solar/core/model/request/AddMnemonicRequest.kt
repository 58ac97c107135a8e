package co.talrilio.solar.core.model.request

import com.google.gson.annotations.SerializedName

/** A mnemonic backed up to the account, encrypted with the app key; the hash identifies it. */
data class AddMnemonicRequest(
    val validator: String,
    val name: String,
    @SerializedName("mnemonic_hash") val mnemonicHash: String,
    @SerializedName("encrypted_mnemonic") val encryptedMnemonic: String
)
