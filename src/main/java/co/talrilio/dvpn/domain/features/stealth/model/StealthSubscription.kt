/*
 * Gson model of a user's subscription with an active flag, an expiry string and a type.
 */
package co.talrilio.dvpn.domain.features.stealth.model

import com.google.gson.annotations.SerializedName

data class StealthSubscription(
	val id: Long,
	@SerializedName("user_id")
	val userId: Long,
	@SerializedName("is_active")
	val isActive: Boolean,
	@SerializedName("expires_at")
	val expiresAt: String,
	val type: String
) {
	/**
	 * True only when type is exactly INAPP; the comparison is case-sensitive.
	 */
	fun isInAppSubscription(): Boolean {
		return type == "INAPP"
	}
}
