/*
 * Holds the encrypted app key, which Gson reads from the encrypted_app_key key.
 */
package co.talrilio.solar.core.model

import com.google.gson.annotations.SerializedName

data class GetAppKeyResponse(
    @SerializedName("encrypted_app_key") val encryptedAppKey: String
)
