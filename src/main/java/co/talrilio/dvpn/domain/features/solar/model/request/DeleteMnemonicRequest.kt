/*
 * Names a stored mnemonic by its hash, sent under the mnemonic_hash key.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

import com.google.gson.annotations.SerializedName

data class DeleteMnemonicRequest(
    @SerializedName("mnemonic_hash")
    val mnemonicHash: String
)
