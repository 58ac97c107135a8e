package ee.solarlabs.stealth.vpn

import android.content.Context
import android.content.Intent
import android.net.VpnService

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.stealth.StartStealthTunnel.StartStealthTunnelFailure
import co.talrilio.dvpn.domain.features.stealth.model.StealthClient
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository

import stubs.vpn.StealthTunnel

import timber.log.Timber

/**
 * Runs the client that the backend created for a stealth node on the device's stealth tunnel, which
 * knows it by the client's id: the id the app asks after and stops it by.
 */
class StealthRepositoryImpl(private val context: Context) : StealthRepository {

    override suspend fun initializeVpn() = StealthTunnel.initialize()

    override fun prepareVpnService(): Intent? = VpnService.prepare(context)

    override suspend fun isTunnelActive(nodeId: String): Boolean = StealthTunnel.running?.clientId?.toString() == nodeId

    override suspend fun isTunnelConnected(): Boolean = StealthTunnel.state == StealthTunnel.State.CONNECTED

    /** Refused without the VPN permission or with a client that carries no credentials. */
    override suspend fun startVpnTunnel(client: StealthClient): Either<Failure, Success> {
        if (prepareVpnService() != null) return Either.Left(StartStealthTunnelFailure.VpnPermissionNotGranted)
        if (client.client.password.isEmpty()) return Either.Left(StartStealthTunnelFailure.InvalidServerCredentials)
        return try {
            StealthTunnel.start(client.client.id, client.host, client.client.port, client.client.method, client.client.password)
            Either.Right(Success)
        } catch (error: IllegalStateException) {
            Timber.e(error)
            Either.Left(StartStealthTunnelFailure.VpnStartFailure)
        }
    }

    override suspend fun stopVpnTunnel(nodeId: String) {
        nodeId.toLongOrNull()?.let { StealthTunnel.stop(it) }
    }
}
