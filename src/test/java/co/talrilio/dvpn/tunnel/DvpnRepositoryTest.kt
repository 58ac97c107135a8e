/*
 * Drives the repository over the Robolectric application context, the same way tunnelModule builds
 * it. The first test takes one tunnel through key generation, creation from a VpnProfile, a DNS
 * change, going up and down, and deletion. The second test creates a tunnel with one repository
 * instance and reads it back with a fresh one. It therefore expects tunnels to persist in storage
 * tied to the context, not inside a repository object.
 */
package co.talrilio.dvpn.tunnel

import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.dvpn.DeleteTunnel
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelState
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile

import java.util.Base64

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tunnels as tunnelModule builds them, over the device-VPN stand-in. */
@RunWith(RobolectricTestRunner::class)
class DvpnRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The assertions below show how the profile maps to the config: the first argument becomes the
     * interface address and the fourth the peer endpoint. The 32 key bytes, each 7, come back
     * Base64-encoded as the peer public key.
     */
    private val profile = VpnProfile("10.8.0.2/24", "node.localhost", "51820", "node.localhost:51820", ByteArray(32) { 7 })

    @Test
    fun `a tunnel is built from the profile, follows DNS changes, goes up and down and is deleted`() = runBlocking {
        val repository = DvpnRepositoryImpl(context)
        val keys = repository.generateKeyPair()
        // The public key must decode to exactly 32 bytes and must not be the same string as the
        // private key.
        assertEquals(32, Base64.getDecoder().decode(keys.publicKeyBase64).size)
        assertNotEquals(keys.privateKeyBase64, keys.publicKeyBase64)

        // The subscription id goes in as Int 7 and is expected back as Long 7L.
        repository.createOrUpdate("SolarDVPN", profile, keys, subscriptionId = 7)
        val tunnel = repository.getTunnel("SolarDVPN").requireRight().tunnel
        assertEquals(7L, tunnel.subscriptionId)
        assertEquals(DvpnTunnel.State.DOWN, tunnel.state)
        val config = tunnel.config!!
        assertEquals("10.8.0.2/24", config.interfaceAddress)
        assertEquals(keys.privateKeyBase64, config.privateKey)
        assertEquals(Base64.getEncoder().encodeToString(profile.peerPubKeyBytes), config.peerPublicKey)
        assertEquals("node.localhost:51820", config.peerEndpoint)
        // No DNS is given at creation, so the config is expected to carry DEFAULT_DNS.
        assertEquals(DvpnRepositoryImpl.DEFAULT_DNS, config.dns)

        // updateDns takes no tunnel name, but the change is expected to show in the named tunnel's
        // config.
        repository.updateDns("10.8.0.1")
        assertEquals("10.8.0.1", repository.getTunnelConfig("SolarDVPN").requireRight().dns)

        val up = repository.setTunnelState(SetTunnelState.SetTunnelStateParams("SolarDVPN", DvpnTunnel.State.UP))
        assertEquals(DvpnTunnel.State.UP, up.requireRight().tunnel.state)
        // The duration is only checked to be non-negative, because going up and reading it may
        // fall within the same millisecond.
        assertTrue(repository.getTunnelDuration("SolarDVPN").requireRight() >= 0)
        val down = repository.setTunnelState(SetTunnelState.SetTunnelStateParams("SolarDVPN", DvpnTunnel.State.DOWN))
        assertEquals(DvpnTunnel.State.DOWN, down.requireRight().tunnel.state)

        repository.delete(DeleteTunnel.DeleteTunnelParams("SolarDVPN"))
        // After deletion a lookup by name is expected to fail as a Left, not to succeed with an
        // empty value.
        assertTrue(repository.getTunnel("SolarDVPN").isLeft)
    }

    @Test
    fun `tunnels load back in a new repository over the same storage`() = runBlocking {
        // Key generation, creation and loading each use a new repository instance, and the three
        // share only the context.
        val keys = DvpnRepositoryImpl(context).generateKeyPair()
        DvpnRepositoryImpl(context).createOrUpdate("SolarDVPN", profile, keys, subscriptionId = 9)

        val loaded = DvpnRepositoryImpl(context).loadTunnels().requireRight()

        assertEquals(listOf("SolarDVPN"), loaded.map { it.name })
        assertEquals(9L, loaded.single().subscriptionId)
    }
}
