/*
 * Carries current and new passwords with an encrypted app key, each under a snake_case Gson key.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

import com.google.gson.annotations.SerializedName

data class UpdatePasswordRequest(

    @SerializedName("current_password")
    val currentPassword: String,

    @SerializedName("new_password")
    val newPassword: String,

    @SerializedName("encrypted_app_key")
    val encryptedAppKey: String,
)
