/*
 * Keeps each device tunnel as a JSON entry in private shared preferences, one key per name,
 * alongside a set of the names that should be up and the DNS for new tunnels, and drives the
 * device VPN from them. Create, config and DNS changes write the entry first and restart the
 * tunnel only if the device already runs it. State changes start or stop the tunnel and then
 * record it in the up set, which restoreState replays after a restart. Every returned tunnel takes
 * its UP or DOWN from the device, not from the up set. A rename is a delete, a store under the new
 * name and, for a running tunnel, a fresh start.
 */
package co.talrilio.dvpn.tunnel

import android.content.Context
import android.content.Intent
import android.net.VpnService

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
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile

import com.google.gson.Gson

import java.security.SecureRandom
import java.util.Base64

import org.bouncycastle.crypto.params.X25519PrivateKeyParameters

import stubs.vpn.DeviceVpn

/**
 * The device tunnels, kept by name in the app's preferences so that they load back after a
 * restart; the device VPN runs them.
 */
class DvpnRepositoryImpl(context: Context) : DVPNRepository {

    /**
     * The JSON shape of one entry, filled by Gson through reflection; the subscription id rides
     * along unchanged through config changes and renames.
     */
    private class StoredTunnel(val config: TunnelConfig, val subscriptionId: Long?)

    /**
     * Keys are "tunnel." plus the tunnel name, "dns" and "up"; only the first kind has the prefix
     * names() filters on, so the other two never show up as tunnels, and a tunnel named "dns" gets
     * its own "tunnel.dns" key.
     */
    private val preferences = context.getSharedPreferences("dvpn_tunnels", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Answers Right as soon as the device VPN call returns.
     */
    override suspend fun init(userAgent: String, alwaysOnCallback: () -> Unit): Either<Failure, Success> {
        DeviceVpn.init(userAgent, alwaysOnCallback)
        return Either.Right(Success)
    }

    override suspend fun loadTunnels(): Either<Failure, List<DvpnTunnel>> = getTunnels()

    /** Brings back up the tunnels that were up; without force, only those the device has lost. */
    override suspend fun restoreState(params: RestoreState.RestoreStateParams): Either<Failure, Success> {
        // A name left in the up set without a stored entry is skipped instead of failing the whole
        // restore.
        upNames().forEach { name ->
            val stored = stored(name) ?: return@forEach
            // Without force, a tunnel the device still runs is left alone; with force, each one is
            // brought up again from its stored config.
            if (params.force || DeviceVpn.tunnel(name) == null) DeviceVpn.up(name, stored.config.toWgQuick())
        }
        return Either.Right(Success)
    }

    override suspend fun createOrUpdate(
        name: String,
        profile: VpnProfile,
        keys: KeyPair,
        subscriptionId: Long
    ): Either<Failure, CreateTunnel.Success> {
        // listenPort arrives as text, so a value that is not a whole number, such as "abc",
        // becomes null, and toWgQuick then leaves ListenPort out. The peer key arrives as bytes
        // and is kept as base64, and the allowed IPs cover every IPv4 and IPv6 address.
        val config = TunnelConfig(
            interfaceAddress = profile.address,
            listenPort = profile.listenPort.toIntOrNull(),
            privateKey = keys.privateKeyBase64,
            dns = getDefaultDns(),
            peerPublicKey = Base64.getEncoder().encodeToString(profile.peerPubKeyBytes),
            peerEndpoint = profile.peerEndpoint,
            allowedIps = "0.0.0.0/0, ::/0"
        )
        // This overwrites any entry of the same name, subscription id included, which is what
        // makes the method an update as well as a create.
        store(name, StoredTunnel(config, subscriptionId))
        // A new tunnel is only saved, not started; a tunnel the device already runs is restarted
        // with the new config.
        if (DeviceVpn.tunnel(name) != null) DeviceVpn.up(name, config.toWgQuick())
        // The entry is read back at once; apply() updates the in-memory preferences before it
        // returns, so the !! finds what store wrote.
        return Either.Right(CreateTunnel.Success(tunnel(name, stored(name)!!)))
    }

    override suspend fun delete(params: DeleteTunnel.DeleteTunnelParams): Either<Failure, Success> {
        // The tunnel goes down, then leaves the up set, then its entry is removed, so a later
        // restoreState cannot bring it back; an unknown name still answers Right.
        DeviceVpn.down(params.tunnelName)
        setUp(params.tunnelName, false)
        preferences.edit().remove(KEY_TUNNEL + params.tunnelName).apply()
        return Either.Right(Success)
    }

    /**
     * A name with no stored entry gives AppError, whatever the device is running.
     */
    override suspend fun getTunnel(name: String): Either<Failure, GetTunnel.Success> =
        stored(name)?.let { Either.Right(GetTunnel.Success(tunnel(name, it))) } ?: Either.Left(Failure.AppError)

    override suspend fun getTunnels(): Either<Failure, List<DvpnTunnel>> =
        Either.Right(names().mapNotNull { name -> stored(name)?.let { tunnel(name, it) } })

    override suspend fun getTunnelConfig(name: String): Either<Failure, TunnelConfig> =
        stored(name)?.let { Either.Right(it.config) } ?: Either.Left(Failure.AppError)

    /**
     * Only a tunnel the device runs right now has counters, so a stored but stopped tunnel gives
     * AppError.
     */
    override suspend fun getTunnelStatistics(name: String): Either<Failure, TunnelStatistics> =
        DeviceVpn.tunnel(name)?.let { Either.Right(TunnelStatistics(it.rxBytes, it.txBytes)) }
            ?: Either.Left(Failure.AppError)

    /**
     * The wall clock minus the running tunnel's upSince; a stopped tunnel gives AppError.
     */
    override suspend fun getTunnelDuration(name: String): Either<Failure, Long> =
        DeviceVpn.tunnel(name)?.let { Either.Right(System.currentTimeMillis() - it.upSince) }
            ?: Either.Left(Failure.AppError)

    override suspend fun setTunnelState(
        params: SetTunnelState.SetTunnelStateParams
    ): Either<Failure, SetTunnelState.Success> {
        val name = params.interfaceName
        val stored = stored(name) ?: return Either.Left(Failure.AppError)
        // TOGGLE starts the tunnel when the device runs nothing under this name and stops it
        // otherwise.
        val up = when (params.state) {
            DvpnTunnel.State.UP -> true
            DvpnTunnel.State.DOWN -> false
            DvpnTunnel.State.TOGGLE -> DeviceVpn.tunnel(name) == null
        }
        // The device changes first and the up set second, so restoreState later replays what was
        // asked; the returned tunnel reads its state from the device after the change.
        if (up) DeviceVpn.up(name, stored.config.toWgQuick()) else DeviceVpn.down(name)
        setUp(name, up)
        return Either.Right(SetTunnelState.Success(tunnel(name, stored)))
    }

    override suspend fun setTunnelName(
        params: SetTunnelName.SetTunnelNameParams
    ): Either<Failure, SetTunnelName.Success> {
        val newName = params.newTunnelName
        // NAME must match the whole name, 1 to 15 letters, digits or _ = + . -, so "home-1" passes
        // and "my tunnel" fails on the space.
        if (!NAME.matches(newName)) return Either.Left(SetTunnelName.SetTunnelNameFailure.InvalidName)
        // This checks against stored entries, so renaming a tunnel to its current name also
        // reports NameAlreadyExists.
        if (stored(newName) != null) return Either.Left(SetTunnelName.SetTunnelNameFailure.NameAlreadyExists)
        val oldName = params.tunnel.name
        val stored = stored(oldName) ?: return Either.Left(Failure.AppError)
        // Whether the tunnel ran is read from the device before delete stops it; the up set is not
        // consulted.
        val wasUp = DeviceVpn.tunnel(oldName) != null
        // delete stops the old name and drops it from the up set and from preferences; the same
        // StoredTunnel, subscription id included, is then saved under the new name.
        delete(DeleteTunnel.DeleteTunnelParams(oldName))
        store(newName, stored)
        // setTunnelState starts the tunnel under the new name and adds that name to the up set; a
        // tunnel that was down stays down and stays out of the set.
        if (wasUp) setTunnelState(SetTunnelState.SetTunnelStateParams(newName, DvpnTunnel.State.UP))
        return Either.Right(SetTunnelName.Success)
    }

    override suspend fun setTunnelConfig(
        params: SetTunnelConfig.SetTunnelConfigParams
    ): Either<Failure, SetTunnelConfig.Success> {
        // Only an existing tunnel can be reconfigured; its subscription id is kept, and a running
        // tunnel restarts with the new config.
        val stored = stored(params.tunnelName) ?: return Either.Left(Failure.AppError)
        store(params.tunnelName, StoredTunnel(params.config, stored.subscriptionId))
        if (DeviceVpn.tunnel(params.tunnelName) != null) DeviceVpn.up(params.tunnelName, params.config.toWgQuick())
        return Either.Right(SetTunnelConfig.Success)
    }

    /** Keeps the DNS server for new tunnels and rewrites the config of every stored one. */
    override suspend fun updateDns(dns: String): Either<Failure, Success> {
        // The value is stored before the loop, so getDefaultDns, and through it createOrUpdate,
        // already returns it; each config is then copied with the new DNS through setTunnelConfig,
        // which restarts the running tunnels.
        preferences.edit().putString(KEY_DNS, dns).apply()
        names().forEach { name ->
            stored(name)?.let { setTunnelConfig(SetTunnelConfig.SetTunnelConfigParams(name, it.config.copy(dns = dns))) }
        }
        return Either.Right(Success)
    }

    /**
     * Gives DEFAULT_DNS until updateDns has stored a value.
     */
    override suspend fun getDefaultDns(): String = preferences.getString(KEY_DNS, null) ?: DEFAULT_DNS

    override suspend fun generateKeyPair(): KeyPair {
        // An X25519 key drawn from SecureRandom; each half is 32 raw bytes, so each base64 string
        // is 44 characters.
        val privateKey = X25519PrivateKeyParameters(SecureRandom())
        val encoder = Base64.getEncoder()
        return KeyPair(encoder.encodeToString(privateKey.encoded), encoder.encodeToString(privateKey.generatePublicKey().encoded))
    }

    /** Right(null) when the app may already run a VPN; else the system's permission request. */
    @Suppress("UNCHECKED_CAST")
    override fun getVpnServiceIntent(context: Context): Either<Failure, Intent> =
        runCatching { Either.Right(VpnService.prepare(context)) as Either<Failure, Intent> }
            .getOrElse { Either.Left(Failure.AppError) }

    /**
     * UP or DOWN comes from the device alone, so a tunnel in the up set that the device lost reads
     * DOWN until restoreState brings it back.
     */
    private fun tunnel(name: String, stored: StoredTunnel) = DvpnTunnel(
        name = name,
        state = if (DeviceVpn.tunnel(name) != null) DvpnTunnel.State.UP else DvpnTunnel.State.DOWN,
        config = stored.config,
        subscriptionId = stored.subscriptionId
    )

    /**
     * Every preferences key with the tunnel prefix, with the prefix removed; for example,
     * "tunnel.home" gives "home".
     */
    private fun names() = preferences.all.keys.filter { it.startsWith(KEY_TUNNEL) }.map { it.removePrefix(KEY_TUNNEL) }

    /**
     * Null when no entry exists under the prefixed key.
     */
    private fun stored(name: String): StoredTunnel? =
        preferences.getString(KEY_TUNNEL + name, null)?.let { gson.fromJson(it, StoredTunnel::class.java) }

    private fun store(name: String, tunnel: StoredTunnel) =
        preferences.edit().putString(KEY_TUNNEL + name, gson.toJson(tunnel)).apply()

    /**
     * The names setTunnelState marked up and delete has not cleared; an empty set when the key was
     * never written.
     */
    private fun upNames(): Set<String> = preferences.getStringSet(KEY_UP, emptySet()).orEmpty()

    /**
     * The + and - operators build a new set instead of changing the one preferences returned.
     */
    private fun setUp(name: String, up: Boolean) =
        preferences.edit().putStringSet(KEY_UP, if (up) upNames() + name else upNames() - name).apply()

    /**
     * Writes two sections, Interface and Peer, split by a blank line; ListenPort appears only when
     * the port parsed, so a config with a null port is one line shorter.
     */
    private fun TunnelConfig.toWgQuick() = buildString {
        appendLine("[Interface]")
        appendLine("Address = $interfaceAddress")
        listenPort?.let { appendLine("ListenPort = $it") }
        appendLine("PrivateKey = $privateKey")
        appendLine("DNS = $dns")
        appendLine()
        appendLine("[Peer]")
        appendLine("PublicKey = $peerPublicKey")
        appendLine("Endpoint = $peerEndpoint")
        appendLine("AllowedIPs = $allowedIps")
    }

    companion object {
        /** Cloudflare's resolver, the first of the choices the DNS screen offers. */
        const val DEFAULT_DNS = "1.1.1.1, 1.0.0.1"
        /**
         * Marks tunnel entries among all the preferences keys, which lets names() find them.
         */
        private const val KEY_TUNNEL = "tunnel."
        private const val KEY_DNS = "dns"
        private const val KEY_UP = "up"
        private val NAME = Regex("[a-zA-Z0-9_=+.-]{1,15}")
    }
}
