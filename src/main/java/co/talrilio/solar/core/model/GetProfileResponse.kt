/*
 * Profile payload that Gson reads from snake_case keys. First and last names may be null, and the
 * timestamps stay strings until GetProfileMapper parses them.
 */
package co.talrilio.solar.core.model

import com.google.gson.annotations.SerializedName

data class GetProfileResponse(
    val id: Long,
    @SerializedName("country_code") val countryCode: String,
    val email: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
