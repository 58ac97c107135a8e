/*
 * Carries a single node id, which Gson writes under the JSON key "node_id".
 */
package co.talrilio.dvpn.domain.features.stealth.model.request

import com.google.gson.annotations.SerializedName

data class CreateClientRequest(
    @SerializedName("node_id") val nodeId: Long
)
