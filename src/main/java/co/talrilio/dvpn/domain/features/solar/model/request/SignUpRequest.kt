/*
 * Holds sign-up credentials; only the country code is renamed for Gson, to country_code.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    @SerializedName("country_code")
    val countryCode: String,

    val email: String,
    val password: String,
)
