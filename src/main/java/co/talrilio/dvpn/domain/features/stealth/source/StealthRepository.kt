/*
 * Declares how the device tunnel for stealth nodes is prepared, started, checked and stopped. Only
 * startVpnTunnel returns an Either, and the checks answer with a Boolean. prepareVpnService, the
 * one non-suspending member, returns a nullable Intent.
 */
package co.talrilio.dvpn.domain.features.stealth.source

import android.content.Intent

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.stealth.model.StealthClient

/** The device tunnel that runs a stealth client. */
interface StealthRepository {

    suspend fun initializeVpn()

    fun prepareVpnService(): Intent?

    suspend fun isTunnelActive(nodeId: String): Boolean

    suspend fun isTunnelConnected(): Boolean

    suspend fun startVpnTunnel(client: StealthClient): Either<Failure, Success>

    suspend fun stopVpnTunnel(nodeId: String)
}
