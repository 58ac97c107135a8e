/*
 * Gson model of a user's mnemonic. The JSON key encrypted_mnemonic maps to the mnemonic field, so
 * that field holds the encrypted form.
 */
package co.talrilio.dvpn.domain.features.solar.model

import com.google.gson.annotations.SerializedName

data class Mnemonic(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("is_default") val isDefault: Boolean,
    val checksum: String,
    @SerializedName("encrypted_mnemonic") val mnemonic: String
)
