/*
 * Runs subscribing, reading the quota, connecting and cancelling, plus the hub's node listing,
 * through the Koin modules the app loads, against a backend server, a chain server and a Sentinel
 * chain. These servers start once for the class, and their endpoints are passed to the app as
 * system properties before any test builds its container. Each test starts its own Koin container
 * and restores the same account from MNEMONIC, so every test acts as the same wallet address. The
 * servers persist between tests, so a test that changes them sets the changed state back.
 */
package co.talrilio.dvpn.hub

import co.talrilio.cosmos.core.di.walletModule
import co.talrilio.cosmos.di.cosmosModule
import co.talrilio.dvpn.cache.di.cacheModule
import co.talrilio.dvpn.core.di.tunnelModule
import co.talrilio.dvpn.domain.core.di.domainModule
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.hub.CancelSubscriptionToNode
import co.talrilio.dvpn.domain.features.hub.ConnectToNode
import co.talrilio.dvpn.domain.features.hub.FetchQuota
import co.talrilio.dvpn.domain.features.hub.SubscribeToNode
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.wallet.RestoreAccount
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import co.talrilio.dvpn.hub.core.di.hubModule
import co.talrilio.solar.core.di.solarModule

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

import stubs.backend.BackendServer
import stubs.chain.ChainServer
import stubs.chain.sentinel.SentinelChain
import stubs.keystore.AndroidKeyStoreStandIn

/** Subscribing, connecting and cancelling on the chain stand-in, through the modules the app loads. */
@RunWith(RobolectricTestRunner::class)
class HubRepositoryTest {

    /**
     * Built with koinApplication, so it is not registered globally; each test builds and closes
     * its own.
     */
    private lateinit var koin: Koin

    /** Koin keeps single instances in the module, so each test closes the container it started. */
    @After
    fun tearDown() = koin.close()

    @Before
    fun setUp() = runBlocking {
        // Installed before the modules are loaded, ahead of the account restore below.
        AndroidKeyStoreStandIn.install()
        koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(solarModule, cosmosModule, walletModule, hubModule, cacheModule, tunnelModule, domainModule)
        }.koin
        // Every test starts with this account restored.
        koin.get<RestoreAccount>().run(RestoreAccount.RestoreAccountParams(MNEMONIC))
        // Makes runBlocking return Unit, so setUp compiles to a void method as JUnit requires.
        Unit
    }

    @Test
    fun `subscribe, read the quota, connect and cancel`() = runBlocking(Dispatchers.IO) {
        val address = koin.get<WalletRepository>().getAccount().address
        // Credits the account so it can pay for the subscription.
        chain.credit(address, 10_000_000)
        val node = sentinel.nodes.first()

        // The price is the node's price in the udvpn denom.
        val subscribed = koin.get<SubscribeToNode>().run(SubscribeToNode.Params(node.address, "${node.price}udvpn")).requireRight()
        val subscription = subscribed.subscribedNode.subscription!!
        assertEquals(node.address, subscribed.subscribedNode.node.blockchainAddress)
        // The cache holds exactly the new subscription.
        assertEquals(listOf(subscription), koin.get<HubCacheRepository>().fetchSubscriptions())

        // Records 250 consumed on the subscription, so the quota shows a gigabyte allocated and
        // 250 consumed.
        sentinel.consume(subscription.id, 250)
        val quota = koin.get<FetchQuota>().run(FetchQuota.Params(subscription.id)).requireRight().quota
        assertEquals(SentinelChain.GIGABYTE.toString(), quota.allocated)
        assertEquals("250", quota.consumed)

        val tunnel = koin.get<ConnectToNode>().run(ConnectToNode.Params(subscription.id, node.address)).requireRight().tunnel
        assertEquals("localhost:51820", tunnel.config!!.peerEndpoint)
        assertEquals(subscription.id, tunnel.subscriptionId)
        // Exactly one session is active on chain, and it belongs to this subscription.
        assertTrue(sentinel.sessions.single { it.active }.subscription == subscription.id)

        assertTrue(koin.get<CancelSubscriptionToNode>().run(CancelSubscriptionToNode.Params(listOf(subscription.id))).isRight)
        // Cancelling makes the subscription inactive on chain and empties the cache.
        assertFalse(sentinel.subscriptions.single { it.id == subscription.id }.active)
        assertTrue(koin.get<HubCacheRepository>().fetchSubscriptions().isEmpty())
    }

    @Test
    fun `a node whose status fails is left without node info`() = runBlocking {
        // Takes the second node offline; it is set back at the end because the servers are shared
        // across tests.
        sentinel.nodes[1].online = false

        // Asks for three nodes, read back below by their positions.
        val nodes = koin.get<HubRemoteRepository>().fetchNodes(0, 3).requireRight().nodes

        assertNotNull(nodes[0].info)
        assertNull(nodes[1].info)
        assertEquals(sentinel.nodes[2].address, nodes[2].info?.address)
        sentinel.nodes[1].online = true
    }

    companion object {
        private const val MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        private val backend = BackendServer()
        private val chain = ChainServer()
        private val sentinel = SentinelChain(chain)

        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            // The account API and the app API share the backend URL.
            val url = backend.start()
            System.setProperty("solar.accountApiUrl", url)
            System.setProperty("solar.apiUrl", url)
            sentinel.install()
            System.setProperty("cosmos.grpcEndpoint", chain.start())
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() {
            // Stops the backend, the Sentinel chain and the chain server started above.
            backend.stop()
            sentinel.stop()
            chain.stop()
        }
    }
}
