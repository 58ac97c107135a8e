/*
 * Finds the node behind the current "SolarDVPN" tunnel's subscription and returns it paired with
 * that subscription. Both helpers read the tunnel's subscriptionId, match it against a
 * subscription list (cached or from the remote hub), then look up that subscription's node address
 * through the solar repository. run tries the cache helper and then the remote helper, and turns
 * exceptions from either into a fallback, so callers only ever get an Either back.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesByAddressRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class FetchLastConnectedNode(
    private val hubRemote: HubRemoteRepository,
    private val dvpnRepository: DVPNRepository,
    private val cacheRepository: HubCacheRepository,
    private val solarRepository: SolarRepository
) : BaseUseCaseNoParams<FetchLastConnectedNode.Success>() {

    data class Success(val node: DvpnNodeData)

    // Tries the cached subscriptions first, then falls back to the remote hub.
    override suspend fun run(): Either<Failure, Success> {
        /**
         * An exception in either helper becomes null through getOrNull, so the elvis chain moves
         * on. A Left returned by the remote helper is not null and is returned as it is, so
         * AppError appears only when both helpers throw.
         */
        return runCatching {
            getLastConnectedNodeCache()
        }.getOrNull() ?: runCatching {
            getLastConnectedNode()
        }.getOrNull() ?: Either.Left(Failure.AppError)
    }

    /**
     * Never returns Left: a missing subscription, a failed node lookup or a node absent from the
     * response each throws, and run takes that as the cue to try the remote path.
     */
    private suspend fun getLastConnectedNodeCache(): Either<Failure, Success> {
        val subscriptions = cacheRepository.fetchSubscriptions()
        val tunnel = dvpnRepository.getTunnel("SolarDVPN").requireRight().tunnel
        val connectedSubscription = subscriptions.find { it.id == tunnel.subscriptionId }
            ?: error("Connected node not found")
        val nodeResult = solarRepository.fetchNodesByAddress(
            GetNodesByAddressRequest(
                listOf(connectedSubscription.node)
            )
        )
        // Here a failed lookup throws an IllegalStateException instead of returning its Failure,
        // which sends control to the remote fallback.
        check(nodeResult.isRight) { "Connected node not found" }
        // The node is matched by blockchainAddress equal to the subscription's node field, not
        // taken as the first entry of the response.
        val node = nodeResult.requireRight()
            .nodes.find { it.blockchainAddress == connectedSubscription.node }
            ?: error("Connected node not found")

        return Either.Right(Success(DvpnNodeData(node, connectedSubscription)))
    }

    /**
     * Unlike the cache path, failures from fetchSubscriptions and from the node lookup come back
     * as a Left carrying the repository's Failure. Only a missing subscription or node throws, and
     * run maps that to AppError.
     */
    private suspend fun getLastConnectedNode(): Either<Failure, Success> {
        val tunnel = dvpnRepository.getTunnel("SolarDVPN").requireRight().tunnel
        val response = hubRemote.fetchSubscriptions()
        if (!response.isRight) return Either.Left(response.requireLeft())

        val connectedSubscription = response.requireRight().subscriptions
            .find { it.id == tunnel.subscriptionId }
            ?: error("Subscription not found")
        val nodeResult = solarRepository.fetchNodesByAddress(
            GetNodesByAddressRequest(
                listOf(connectedSubscription.node)
            )
        )

        return if (nodeResult.isRight) {
            val node = nodeResult.requireRight()
                .nodes.find { it.blockchainAddress == connectedSubscription.node }
                ?: error("Connected node not found")

            Either.Right(Success(DvpnNodeData(node, connectedSubscription)))
        } else {
            Either.Left(nodeResult.requireLeft())
        }
    }
}
