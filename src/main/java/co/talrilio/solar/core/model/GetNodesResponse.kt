/*
 * Maps one page of the node list the backend returns as JSON, with Gson reading the snake_case
 * keys through SerializedName. The paging fields place this page among all the pages, and data
 * holds that page's nodes, each with its address, status, price, load, bandwidth, intervals,
 * location and version.
 */
package co.talrilio.solar.core.model

import com.google.gson.annotations.SerializedName

/** One page of dVPN nodes. */
data class GetNodesResponse(
    @SerializedName("current_page") val currentPage: Int,
    val data: List<Node>,
    @SerializedName("last_page") val lastPage: Int,
    @SerializedName("per_page") val perPage: Int,
    val total: Int
) {
    /**
     * Only id, blockchainAddress, isTrusted, status, defaultPrice and locationCountryCode are
     * typed non-null. Gson does not enforce Kotlin nullability, though: a key missing from the
     * JSON still leaves a non-null String null and a non-null number or flag at 0 or false.
     * Timestamps stay as the strings the backend sent, since nothing here parses them.
     */
    data class Node(
        val id: Long,
        @SerializedName("blockchain_address") val blockchainAddress: String,
        @SerializedName("is_trusted") val isTrusted: Boolean,
        val moniker: String?,
        @SerializedName("remote_url") val remoteUrl: String?,
        val status: String,
        @SerializedName("status_updated_at") val statusUpdatedAt: String?,
        @SerializedName("default_price") val defaultPrice: String,
        @SerializedName("active_peers") val activePeers: Int?,
        @SerializedName("qos_max_peers") val qosMaxPeers: Int?,
        @SerializedName("bandwidth_upload") val bandwidthUpload: Long?,
        @SerializedName("bandwidth_download") val bandwidthDownload: Long?,
        @SerializedName("is_handshake_enabled") val isHandshakeEnabled: Boolean?,
        @SerializedName("interval_set_sessions") val intervalSetSessions: Long?,
        @SerializedName("interval_update_sessions") val intervalUpdateSessions: Long?,
        @SerializedName("interval_update_status") val intervalUpdateStatus: Long?,
        @SerializedName("location_city") val locationCity: String?,
        @SerializedName("location_country_code") val locationCountryCode: String,
        @SerializedName("location_continent_code") val locationContinentCode: String?,
        @SerializedName("location_lat") val locationLat: Double?,
        @SerializedName("location_lon") val locationLon: Double?,
        val version: String?,
        @SerializedName("data_fetched_at") val dataFetchedAt: String?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?,
        val latency: Long?
    )
}
