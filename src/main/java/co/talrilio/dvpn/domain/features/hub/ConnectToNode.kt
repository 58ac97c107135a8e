/*
 * Connects to a node through a fixed chain of steps: build the connect messages, start a node
 * session through the wallet, load the active session, generate a key pair, sign the session,
 * fetch a VPN profile, then create or update the tunnel. A Left at any checked step is returned at
 * once, and later steps do not run.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.model.KeyPair
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.model.LastConnectedNodeData
import co.talrilio.dvpn.domain.features.hub.model.Session
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.node.NodeData
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

class ConnectToNode(
    private val hubRepository: HubRemoteRepository,
    private val walletRepository: WalletRepository,
    private val cacheRepository: HubCacheRepository,
    private val dvpnRepository: DVPNRepository
) : BaseUseCase<ConnectToNode.Success, ConnectToNode.Params>() {

    override suspend fun run(params: Params): Either<Failure, Success> {

        val messages = hubRepository.generateConnectToNodeMessages(params.subscriptionId, params.nodeId)
        // The repository's own failure is passed on unchanged, not wrapped in a feature failure.
        if (!messages.isRight) return Either.Left(messages.requireLeft())

        val nodeSession = walletRepository.startNodeSession(messages.requireRight())
        if (!nodeSession.isRight) return Either.Left(nodeSession.requireLeft())

        val activeSession = hubRepository.loadActiveSession()
        if (!activeSession.isRight) return Either.Left(activeSession.requireLeft())

        val session: Session = activeSession.requireRight()
        // A new key pair is made on every connect. Its public key goes to the profile fetch and
        // the whole pair goes to the tunnel, so both must come from this one call.
        val key: KeyPair = dvpnRepository.generateKeyPair()
        val signature = walletRepository.getSignature(session = activeSession.requireRight())
        val vpnProfile = hubRepository.fetchVpnProfile(session = session, key = key.publicKeyBase64, signature = signature)
        if (!vpnProfile.isRight) return Either.Left(vpnProfile.requireLeft())

        val profile: VpnProfile = vpnProfile.requireRight()
        val tunnel = dvpnRepository.createOrUpdate(
            name = "SolarDVPN",
            profile = profile,
            keys = key,
            subscriptionId = params.subscriptionId
        )

        // The last connected node is recorded before the tunnel result is checked, so it is stored
        // even when createOrUpdate returns Left.
        cacheRepository.setLastConnectedNode(
            LastConnectedNodeData(
                id = params.subscriptionId,
                type = NodeData.NodeType.DVPN
            ))

        // Only the tunnel is taken out of the createOrUpdate result.
        return if (tunnel.isRight) {
            Either.Right(Success(tunnel = tunnel.requireRight().tunnel))
        } else {
            Either.Left(tunnel.requireLeft())
        }
    }

    data class Success(
        val tunnel: DvpnTunnel
    )

    data class Params(
        val subscriptionId: Long,
        val nodeId: String
    )
}
