/*
 * Country code paired with its node count, which Gson reads from nodes_count.
 */
package co.talrilio.dvpn.domain.features.solar.model

import com.google.gson.annotations.SerializedName

data class Country(
    val code: String,
    @SerializedName("nodes_count") val nodesCount: Int
)
