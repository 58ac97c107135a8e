/*
 * Gson wrapper for a single boolean read from the JSON key result.
 */
package co.talrilio.dvpn.domain.features.stealth.model

import com.google.gson.annotations.SerializedName

data class RestorePurchase(
	@SerializedName("result")
	val result: Boolean
)
