/*
 * Gson maps a node's profile reply into a success flag, with the tunnel details in a nullable
 * result and a code and optional message in a nullable error.
 */
package co.talrilio.dvpn.hub.model

import com.google.gson.annotations.SerializedName

/** What a dVPN node answers to a session's profile request. */
data class VpnProfileResponse(
    val success: Boolean,
    val result: Profile?,
    val error: Error?
) {
    /**
     * Snake_case keys map through SerializedName, and the listen port stays text.
     */
    data class Profile(
        val address: String,
        val host: String,
        @SerializedName("listen_port") val listenPort: String,
        val endpoint: String,
        @SerializedName("public_key") val publicKey: String
    )

    data class Error(val code: Int, val message: String?)
}
