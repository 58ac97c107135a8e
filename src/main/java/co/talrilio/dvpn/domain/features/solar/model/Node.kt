package co.talrilio.dvpn.domain.features.solar.model

/** A dVPN node as the backend lists it; [defaultPrice] is in udvpn per gigabyte. */
data class Node(
    val id: Long,
    val blockchainAddress: String,
    val isTrusted: Boolean,
    val moniker: String?,
    val remoteUrl: String?,
    val status: String,
    val statusUpdatedAt: String?,
    val defaultPrice: String,
    val activePeers: Int?,
    val qosMaxPeers: Int?,
    val bandwidthUpload: Long?,
    val bandwidthDownload: Long?,
    val isHandshakeEnabled: Boolean?,
    val intervalSetSessions: Long?,
    val intervalUpdateSessions: Long?,
    val intervalUpdateStatus: Long?,
    val locationCity: String?,
    val locationCountryCode: String,
    val locationContinentCode: String?,
    val locationLat: Double?,
    val locationLon: Double?,
    val version: String?,
    val dataFetchedAt: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val latency: Long?
)
