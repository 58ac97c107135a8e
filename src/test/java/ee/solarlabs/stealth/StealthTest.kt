/*
 * Loads solarModule, cacheModule, stealthModule and domainModule into a fresh Koin container for
 * each test. It then drives the stealth use cases against BackendServer and Robolectric's
 * VpnService shadow. One server serves the whole class, so an account and its flags outlive the
 * test that made them. The first test checks that the subscription gates client creation, then
 * connects and disconnects through the tunnel. The second test checks that marking and unmarking a
 * favourite shows in the node list.
 */
package ee.solarlabs.stealth

import co.talrilio.dvpn.cache.di.cacheModule
import co.talrilio.dvpn.domain.core.di.domainModule
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.model.request.SignInRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.AddFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.CreateStealthClient
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.domain.features.stealth.FetchStealthSubscription
import co.talrilio.dvpn.domain.features.stealth.InitializeVpnTunnelService
import co.talrilio.dvpn.domain.features.stealth.IsStealthNodeConnected
import co.talrilio.dvpn.domain.features.stealth.RemoveFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.StartStealthTunnel
import co.talrilio.dvpn.domain.features.stealth.StopStealthTunnel
import co.talrilio.dvpn.domain.features.stealth.model.request.CreateClientRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.FavouriteStealthNodeParams
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.StopVpnTunnelRequest
import co.talrilio.solar.core.di.solarModule
import ee.solarlabs.stealth.vpn.di.stealthModule

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowVpnService

import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn

/** The stealth VPN through the modules the app loads, on the backend and device-tunnel stand-ins. */
@RunWith(RobolectricTestRunner::class)
class StealthTest {

    private lateinit var koin: Koin

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(solarModule, cacheModule, stealthModule, domainModule)
        }.koin
    }

    /** Koin keeps single instances in the module, so each test closes the container it started. */
    @After
    fun tearDown() = koin.close()

    @Test
    fun `an unpaid user has no subscription and gets no client, a paid one connects and disconnects`() = runBlocking(Dispatchers.IO) {
        val email = "stealth@example.com"
        backend.addAccount(email, "secret")
        // The sign-in result is not checked. The server's subscription and createClient routes
        // answer 401 without the token it stores.
        koin.get<SolarRepository>().signIn(SignInRequest(email, "secret"))
        // The server's stealth/getNodes needs no token and returns at most 5 nodes on page 1; the
        // first of these is used.
        val node = koin.get<FetchStealthNodes>().run(GetStealthNodesRequest()).requireRight().result.data.first()

        assertEquals(
            FetchStealthSubscription.FetchStealthSubscriptionFailure.SubscriptionNotFound,
            koin.get<FetchStealthSubscription>().run().requireLeft()
        )
        // The server refuses createClient with 403 for an unpaid account before it even looks up
        // the node.
        assertTrue(koin.get<CreateStealthClient>().run(CreateClientRequest(node.id)).isLeft)

        // This flips the server's flag directly, in place of a store purchase.
        backend.activateStealthSubscription(email)
        // The server always reports is_active true, with an expiry 30 days after the request.
        assertTrue(koin.get<FetchStealthSubscription>().run().requireRight().result.isActive)
        // The server keeps one client per account and node, so asking again for this node would
        // return the same client.
        val client = koin.get<CreateStealthClient>().run(CreateClientRequest(node.id)).requireRight().result
        koin.get<InitializeVpnTunnelService>().run()
        assertEquals(
            StartStealthTunnel.StartStealthTunnelFailure.VpnPermissionNotGranted,
            koin.get<StartStealthTunnel>().run(client).requireLeft()
        )
        // With prepare now giving null, the same client is expected to start.
        ShadowVpnService.setPrepareResult(null)
        assertTrue(koin.get<StartStealthTunnel>().run(client).isRight)
        assertTrue(koin.get<IsStealthNodeConnected>().run().b.isConnected)

        // Stops by the client's id; the result is not checked, only the connection state
        // afterwards.
        koin.get<StopStealthTunnel>().run(StopVpnTunnelRequest(client.client.id))
        assertFalse(koin.get<IsStealthNodeConnected>().run().b.isConnected)
    }

    @Test
    fun `a favourite node is flagged in the node list until it is removed`() = runBlocking(Dispatchers.IO) {
        val fetch = koin.get<FetchStealthNodes>()
        // This test never signs in. BackendServer has no favourite route, so the flag cannot come
        // from the server.
        val node = fetch.run(GetStealthNodesRequest()).requireRight().result.data.first()

        koin.get<AddFavouriteStealthNode>().run(FavouriteStealthNodeParams(listOf(node.id)))
        // The node is looked up by id, not by position, so the check holds wherever the node sits
        // in the list.
        assertTrue(fetch.run(GetStealthNodesRequest()).requireRight().result.data.first { it.id == node.id }.isFavourite)

        koin.get<RemoveFavouriteStealthNode>().run(FavouriteStealthNodeParams(listOf(node.id)))
        // After removal the same lookup must show the flag cleared.
        assertFalse(fetch.run(GetStealthNodesRequest()).requireRight().result.data.first { it.id == node.id }.isFavourite)
    }

    /**
     * The backend starts once for the class, before any container is built, so both URL properties
     * are set by the time a module reads them.
     */
    companion object {
        private val backend = BackendServer()

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val url = backend.start()
            System.setProperty("solar.accountApiUrl", url)
            System.setProperty("solar.apiUrl", url)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
