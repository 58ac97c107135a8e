/*
 * Sends new first and last names under snake_case JSON keys through Gson annotations.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

import com.google.gson.annotations.SerializedName

data class UpdateNameRequest(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String
)
