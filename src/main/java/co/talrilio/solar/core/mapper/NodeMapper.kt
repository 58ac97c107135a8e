/*
 * Converts one node entry from the nodes response into the domain Node, copying every field
 * unchanged with no parsing or conversion. If construction fails, it returns null instead of
 * throwing.
 */
package co.talrilio.solar.core.mapper

import co.talrilio.dvpn.domain.core.functional.Mapper
import co.talrilio.dvpn.domain.features.solar.model.Node
import co.talrilio.solar.core.model.GetNodesResponse

object NodeMapper : Mapper<GetNodesResponse.Node, Node?> {

    override fun map(obj: GetNodesResponse.Node): Node? {
        // Any exception raised while building the Node is swallowed, so one malformed entry cannot
        // abort mapping a whole list. The result type is nullable, so whoever maps a list must
        // drop or handle the null entries.
        return try {
            Node(
                id = obj.id,
                blockchainAddress = obj.blockchainAddress,
                isTrusted = obj.isTrusted,
                moniker = obj.moniker,
                remoteUrl = obj.remoteUrl,
                status = obj.status,
                statusUpdatedAt = obj.statusUpdatedAt,
                defaultPrice = obj.defaultPrice,
                activePeers = obj.activePeers,
                qosMaxPeers = obj.qosMaxPeers,
                bandwidthUpload = obj.bandwidthUpload,
                bandwidthDownload = obj.bandwidthDownload,
                isHandshakeEnabled = obj.isHandshakeEnabled,
                intervalSetSessions = obj.intervalSetSessions,
                intervalUpdateSessions = obj.intervalUpdateSessions,
                intervalUpdateStatus = obj.intervalUpdateStatus,
                locationCity = obj.locationCity,
                locationCountryCode = obj.locationCountryCode,
                locationContinentCode = obj.locationContinentCode,
                locationLat = obj.locationLat,
                locationLon = obj.locationLon,
                version = obj.version,
                dataFetchedAt = obj.dataFetchedAt,
                createdAt = obj.createdAt,
                updatedAt = obj.updatedAt,
                latency = obj.latency
            )
        } catch (e: Exception) {
            // No logging or rethrow happens, so the cause of the failure is lost at this point.
            null
        }
    }

}
