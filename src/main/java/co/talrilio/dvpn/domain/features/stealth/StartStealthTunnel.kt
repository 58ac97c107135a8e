/*
 * Starts a stealth VPN tunnel for a client and, only when that succeeds, records the client's node
 * in the hub cache as the last connected node, typed as stealth. A failure from the repository is
 * passed back as a Left, and nothing is cached in that case. The nested sealed class defines the
 * feature-level failure cases for starting the tunnel.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.hub.model.LastConnectedNodeData
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.node.NodeData
import co.talrilio.dvpn.domain.features.stealth.model.StealthClient
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository

class StartStealthTunnel(
    private val stealthRepository: StealthRepository,
    private val cacheRepository: HubCacheRepository
) : BaseUseCase<Success, StealthClient>() {

    override suspend fun run(params: StealthClient): Either<Failure, Success> {
        val either = stealthRepository.startVpnTunnel(params)

        // The failure is rewrapped in a new Left so the result carries this use case's Success
        // type, whatever the repository's right type is.
        return if (either.isLeft) {
            Either.Left(either.requireLeft())
        } else {
            val data = LastConnectedNodeData(
                params.client.nodeId,
                NodeData.NodeType.STEALTH
            )
            // Caching happens only after a successful start, so a failed attempt never replaces
            // the previously stored last connected node.
            cacheRepository.setLastConnectedNode(data)

            Either.Right(Success)
        }
    }

    sealed class StartStealthTunnelFailure : Failure.FeatureFailure() {
        object UnexpectedFailure : StartStealthTunnelFailure()
        object VpnPermissionNotGranted : StartStealthTunnelFailure()
        object InvalidServerCredentials : StartStealthTunnelFailure()
        object UdpRelayNotEnabled : StartStealthTunnelFailure()
        object ServerUnreachable : StartStealthTunnelFailure()
        object VpnStartFailure : StartStealthTunnelFailure()
        object IllegalServerConfiguration : StartStealthTunnelFailure()
        object ShadowsocksStartFailure : StartStealthTunnelFailure()
        object ConfigureSystemProxyFailure : StartStealthTunnelFailure()
        object NoAdminPermissions : StartStealthTunnelFailure()
        object UnsupportedRoutingTable : StartStealthTunnelFailure()
        object SystemMisconfigured : StartStealthTunnelFailure()
    }
}
