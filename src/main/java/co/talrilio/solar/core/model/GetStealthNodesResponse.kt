/*
 * Maps one page of the stealth node list, with the same paging fields as the dVPN node page.
 */
package co.talrilio.solar.core.model

import com.google.gson.annotations.SerializedName

/** One page of stealth nodes. */
data class GetStealthNodesResponse(
    @SerializedName("current_page") val currentPage: Int,
    val data: List<Node>,
    @SerializedName("last_page") val lastPage: Int,
    @SerializedName("per_page") val perPage: Int,
    val total: Int
) {
    /**
     * Gson fills the snake_case keys through SerializedName, and the timestamps stay raw strings.
     */
    data class Node(
        val id: Long,
        @SerializedName("country_code") val countryCode: String,
        val name: String,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("updated_at") val updatedAt: String
    )
}
