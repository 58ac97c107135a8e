/*
 * Declares the operations that the dvpn use cases delegate to one by one, most of them suspending
 * and returning an Either, so failures come back as values rather than exceptions. Tunnels are
 * addressed by name string, and several methods take or return the nested params and success types
 * of those use cases, which ties this interface to them.
 */
package co.talrilio.dvpn.domain.features.dvpn.source

import android.content.Context
import android.content.Intent

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.dvpn.CreateTunnel
import co.talrilio.dvpn.domain.features.dvpn.DeleteTunnel
import co.talrilio.dvpn.domain.features.dvpn.GetTunnel
import co.talrilio.dvpn.domain.features.dvpn.RestoreState
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelConfig
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelName
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelState
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.model.KeyPair
import co.talrilio.dvpn.domain.features.dvpn.model.TunnelConfig
import co.talrilio.dvpn.domain.features.dvpn.model.TunnelStatistics
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile

/** The device tunnels: built from a node's VPN profile, kept by name, brought up and down. */
interface DVPNRepository {

    suspend fun init(userAgent: String, alwaysOnCallback: () -> Unit): Either<Failure, Success>

    suspend fun loadTunnels(): Either<Failure, List<DvpnTunnel>>

    suspend fun restoreState(params: RestoreState.RestoreStateParams): Either<Failure, Success>

    /**
     * Takes its four values unwrapped, while delete and the three setters take their use case's
     * params object whole.
     */
    suspend fun createOrUpdate(
        name: String,
        profile: VpnProfile,
        keys: KeyPair,
        subscriptionId: Long
    ): Either<Failure, CreateTunnel.Success>

    suspend fun delete(params: DeleteTunnel.DeleteTunnelParams): Either<Failure, Success>

    suspend fun getTunnel(name: String): Either<Failure, GetTunnel.Success>

    suspend fun getTunnels(): Either<Failure, List<DvpnTunnel>>

    suspend fun getTunnelConfig(name: String): Either<Failure, TunnelConfig>

    suspend fun getTunnelStatistics(name: String): Either<Failure, TunnelStatistics>

    /**
     * Returns the duration as a Long that GetTunnelDuration hands on without conversion.
     */
    suspend fun getTunnelDuration(name: String): Either<Failure, Long>

    suspend fun setTunnelState(params: SetTunnelState.SetTunnelStateParams): Either<Failure, SetTunnelState.Success>

    suspend fun setTunnelName(params: SetTunnelName.SetTunnelNameParams): Either<Failure, SetTunnelName.Success>

    suspend fun setTunnelConfig(params: SetTunnelConfig.SetTunnelConfigParams): Either<Failure, SetTunnelConfig.Success>

    suspend fun updateDns(dns: String): Either<Failure, Success>

    /**
     * Returns plain values, unlike the other suspending members, so GetDefaultDns and
     * GenerateKeyPair wrap them in Right themselves.
     */
    suspend fun getDefaultDns(): String

    suspend fun generateKeyPair(): KeyPair

    /**
     * The one non-suspending member, so GetVpnServiceIntent can call it synchronously with a
     * Context.
     */
    fun getVpnServiceIntent(context: Context): Either<Failure, Intent>
}
