/*
 * Gson model pairing a country code with the nodes_count key's value.
 */
package co.talrilio.dvpn.domain.features.stealth.model

import com.google.gson.annotations.SerializedName

data class Country(
	val code: String,
	@SerializedName("nodes_count")
	val nodesCount: Int,
)
