package co.talrilio.solar.core.model

import com.google.gson.annotations.SerializedName

/** The profile after the change, in the shape of GetProfileResponse. */
data class UpdateNameResponse(
    val id: Long,
    @SerializedName("country_code") val countryCode: String,
    val email: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
