/*
 * Gson model of one node with its country code, name and timestamps, plus a mutable isFavourite
 * flag that starts false.
 */
package co.talrilio.dvpn.domain.features.stealth.model

import com.google.gson.annotations.SerializedName

data class StealthClientNode(
	val id: Long,
	@SerializedName("country_code")
	val countryCode: String,
	val name: String,
	@SerializedName("created_at")
	val createdAt: String,
    @SerializedName("updated_at")
	val updatedAt: String,
    var isFavourite: Boolean = false
)
