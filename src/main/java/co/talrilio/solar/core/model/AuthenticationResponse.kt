/*
 * Authentication payload; Gson maps the snake_case user_id and access_token keys.
 */
package co.talrilio.solar.core.model

import com.google.gson.annotations.SerializedName

data class AuthenticationResponse(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("access_token") val accessToken: String
)
