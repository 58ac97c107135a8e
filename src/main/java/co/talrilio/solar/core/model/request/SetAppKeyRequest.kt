package co.talrilio.solar.core.model.request

import com.google.gson.annotations.SerializedName

/** The app key encrypted with the password hash, which is sent as [key]. */
data class SetAppKeyRequest(
    val key: String,
    @SerializedName("encrypted_app_key") val encryptedAppKey: String
)
