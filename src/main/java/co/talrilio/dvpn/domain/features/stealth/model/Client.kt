/*
 * Holds one client record parsed with Gson. SerializedName maps the snake_case JSON keys onto
 * camelCase properties, and unannotated fields match keys by their own names.
 */
package co.talrilio.dvpn.domain.features.stealth.model

import com.google.gson.annotations.SerializedName

data class Client(
	@SerializedName("node_id")
	val nodeId: Long,
	@SerializedName("user_id")
	val userId: Long,
	@SerializedName("external_id")
	val externalId: String,
	val password: String,
	val port: Int,
	val method: String,
	@SerializedName("last_used")
	val lastUsed: String,
	@SerializedName("updated_at")
	val updatedAt: String,
	@SerializedName("created_at")
	val createdAt: String,
	val id: Long
)
