/*
 * Holds the lowest Android app version the backend accepts, kept as text.
 */
package co.talrilio.solar.core.model

import com.google.gson.annotations.SerializedName

data class GetSupportedVersionResponse(
    @SerializedName("android_min_version") val androidMinVersion: String
)
