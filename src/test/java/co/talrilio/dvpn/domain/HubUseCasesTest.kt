/*
 * Checks the hub use cases (subscribing, fetching subscribed nodes, cancelling and connecting)
 * against proxy fakes of the wallet, hub, cache, solar and tunnel repositories, each answering by
 * member name. Every fake records the names of its calls in order, and the cache fake writes into
 * the shared persisted list, so tests check what was signed, cached and skipped, not only the
 * returned value. The hub fake replays subscription listings in sequence, so a subscription can
 * appear only after a number of fetches. JUnit builds a new instance for each test, so persisted,
 * signedFor and the cache fake start empty every time.
 */
package co.talrilio.dvpn.domain

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.dvpn.CreateTunnel
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.model.KeyPair
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.CancelSubscriptionToNode
import co.talrilio.dvpn.domain.features.hub.ConnectToNode
import co.talrilio.dvpn.domain.features.hub.GetSubscriptions
import co.talrilio.dvpn.domain.features.hub.SubscribeToNode
import co.talrilio.dvpn.domain.features.hub.failure.ConnectToNodeFailure
import co.talrilio.dvpn.domain.features.hub.model.Session
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.FetchSubscribedNodes
import co.talrilio.dvpn.domain.features.solar.model.Node
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesByAddressRequest
import co.talrilio.dvpn.domain.features.solar.model.result.FetchNodesResult
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.wallet.FetchBalances
import co.talrilio.dvpn.domain.features.wallet.model.Account
import co.talrilio.dvpn.domain.features.wallet.model.AccountBalance
import co.talrilio.dvpn.domain.features.wallet.model.Coin
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

import kotlinx.coroutines.test.runTest

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of subscribing, connecting and cancelling, over fakes of the repositories. */
class HubUseCasesTest {

    /**
     * The subscription and node() share this address, so the use cases can pair them by it.
     */
    private val nodeAddress = "sentnode1test"
    /**
     * The subscription the hub fake lists once it appears; its id 7 is also the subscriptionId the
     * connect test passes.
     */
    private val subscription = Subscription(id = 7, node = nodeAddress, isActive = true)
    /**
     * The cache's contents as the cache fake sees them: persistSubscriptions appends the given
     * list and deleteSubscriptions removes entries whose id is in the given list.
     */
    private val persisted = mutableListOf<Subscription>()

    /**
     * Only blockchainAddress, the second argument, is read back by the tests; the other values
     * fill the positional constructor.
     */
    private fun node() = Node(
        1, nodeAddress, false, "node", null, "STATUS_ACTIVE", null, "100", null, null, null, null,
        null, null, null, null, null, "DE", "EU", null, null, null, null, null, null, null
    )

    /**
     * Set to the first argument of signSubscribedRequestAndBroadcast; it stays null when nothing
     * was signed, and the subscribe test expects the address from getAccount.
     */
    private var signedFor: Any? = null

    /**
     * A wallet whose only balance is udvpn coins of the given amount, as a decimal string; against
     * the 300udvpn price used below, 299 is too little and 1000 is enough.
     */
    private fun wallet(udvpn: Long) = fake<WalletRepository>(
        "fetchBalance" to { _ ->
            Either.Right(FetchBalances.Success(AccountBalance(listOf(Coin("udvpn", udvpn.toString())), 0)))
        },
        "getAccount" to { _ -> Account("sent1wallet") },
        "signSubscribedRequestAndBroadcast" to { args -> signedFor = args[0]; Either.Right(Success) },
        "signRequestAndBroadcast" to { _ -> Either.Right(Success) },
    )

    /**
     * Answers each fetchSubscriptions call from listings in order: while more than one is queued
     * it removes and returns the head, then repeats the last one. For example, hub(empty, empty,
     * [s]) answers empty, empty, and then [s] on every later call.
     */
    private fun hub(vararg listings: List<Subscription>): Fake<HubRemoteRepository> {
        val queue = ArrayDeque(listings.toList())
        return fake(
            "fetchSubscriptions" to { _ ->
                Either.Right(GetSubscriptions.Success(if (queue.size > 1) queue.removeFirst() else queue.first()))
            },
            "generateSubscribePayload" to { _ -> emptyList<Any>() },
            "generateCancelPayload" to { _ -> emptyList<Any>() },
        )
    }

    /**
     * Backed by persisted; any other cache member throws "unexpected call", so a use case that
     * touches the cache in an unplanned way fails the test.
     */
    private val cache = fake<HubCacheRepository>(
        "persistSubscriptions" to { args -> @Suppress("UNCHECKED_CAST") persisted.addAll(args[0] as List<Subscription>) },
        "deleteSubscriptions" to { args -> @Suppress("UNCHECKED_CAST") persisted.removeAll { it.id in (args[0] as List<Long>) } },
    )

    /**
     * Any address request gets one result holding node().
     */
    private val solar = fake<SolarRepository>(
        "fetchNodesByAddress" to { _ -> Either.Right(FetchNodesResult(1, listOf(node()), 1, 10, 1)) }
    )

    @Test
    fun `subscribing finds the new subscription on chain, caches it and fetches its node`() = runTest {
        val wallet = wallet(udvpn = 1000)
        // Two empty listings come first, so the new subscription is found only on the third
        // fetchSubscriptions call.
        val hub = hub(emptyList(), emptyList(), listOf(subscription))

        val result = SubscribeToNode(hub.instance, cache.instance, solar.instance, wallet.instance)
            .run(SubscribeToNode.Params(nodeAddress, "300udvpn"))

        assertEquals(subscription, result.requireRight().subscribedNode.subscription)
        assertEquals(nodeAddress, result.requireRight().subscribedNode.node.blockchainAddress)
        assertEquals(listOf(subscription), persisted)
        // The signing call received the account address from getAccount, so the subscription was
        // signed for this wallet.
        assertEquals("sent1wallet", signedFor)
    }

    @Test
    fun `subscribed nodes are paired with their nodes from every result page`() = runTest {
        val other = subscription.copy(id = 8, node = "sentnode1other")
        // Answers by the requested page, with a null page taken as page 1: page 1 holds node() and
        // page 2 a node at other's address, so pairing other needs the second page.
        val pages = fake<SolarRepository>("fetchNodesByAddress" to { args ->
            val page = (args[0] as GetNodesByAddressRequest).page ?: 1
            Either.Right(FetchNodesResult(page, listOf(if (page == 1) node() else node().copy(blockchainAddress = other.node)), 2, 1, 2))
        })

        val result = FetchSubscribedNodes(hub(listOf(subscription, other)).instance, pages.instance, cache.instance).run()

        // Nodes come back in subscription order, each paired with the node at its own address.
        assertEquals(listOf(nodeAddress, other.node), result.requireRight().nodes.map { it.node?.blockchainAddress })
    }

    @Test
    fun `too few tokens are refused before anything is signed`() = runTest {
        // One below the 300 udvpn price in the params.
        val wallet = wallet(udvpn = 299)

        val result = SubscribeToNode(hub(emptyList()).instance, cache.instance, solar.instance, wallet.instance)
            .run(SubscribeToNode.Params(nodeAddress, "300udvpn"))

        assertEquals(SubscribeToNode.SubscribeToNodeFailure.NotEnoughTokens, result.requireLeft())
        // The recorded calls show the use case stopped before broadcasting.
        assertFalse("signSubscribedRequestAndBroadcast" in wallet.calls)
    }

    @Test
    fun `a subscription that never shows up fails after five polls and caches nothing`() = runTest {
        // A single empty listing repeats forever, so the subscription never shows up.
        val hub = hub(emptyList())

        val result = SubscribeToNode(hub.instance, cache.instance, solar.instance, wallet(1000).instance)
            .run(SubscribeToNode.Params(nodeAddress, "300udvpn"))

        assertEquals(SubscribeToNode.SubscribeToNodeFailure.SubscriptionSyncingFailed, result.requireLeft())
        // One fetch before the polls plus five polls, all answered empty.
        assertEquals(1 + 5, hub.calls.count { it == "fetchSubscriptions" })
        assertTrue(persisted.isEmpty())
    }

    @Test
    fun `cancelling removes the cached subscription only when the broadcast succeeds`() = runTest {
        // Seeds the cache as if the subscription had been stored earlier.
        persisted += subscription
        // This wallet answers only signRequestAndBroadcast, with an AppError; a call to any other
        // wallet member would throw.
        val failing = fake<WalletRepository>("signRequestAndBroadcast" to { _ -> Either.Left(co.talrilio.dvpn.domain.core.exception.Failure.AppError) })
        val params = CancelSubscriptionToNode.Params(listOf(subscription.id))

        val refused = CancelSubscriptionToNode(hub(emptyList()).instance, cache.instance, failing.instance).run(params)
        assertEquals(CancelSubscriptionToNode.CancelSubscriptionFailure.CancelSubscriptionFailed, refused.requireLeft())
        // A failed broadcast leaves the cached subscription in place.
        assertEquals(listOf(subscription), persisted)

        // A zero balance is enough here, since this wallet's signRequestAndBroadcast succeeds; the
        // subscription is then deleted from the cache by id.
        assertTrue(CancelSubscriptionToNode(hub(emptyList()).instance, cache.instance, wallet(0).instance).run(params).isRight)
        assertTrue(persisted.isEmpty())
    }

    @Test
    fun `connecting stops at the first failing step and builds the tunnel when all pass`() = runTest {
        val session = Session(id = 3, subscriptionId = 7, node = nodeAddress)
        val profile = VpnProfile("10.8.0.2/24", "127.0.0.1", "51820", "127.0.0.1:51820", ByteArray(32))
        val tunnel = DvpnTunnel("SolarDVPN", DvpnTunnel.State.DOWN, null, 7)
        // Switches startNodeSession between failure and success so both runs share one
        // ConnectToNode and its fakes.
        var sessionStarts = true
        val hub = fake<HubRemoteRepository>(
            "generateConnectToNodeMessages" to { _ -> Either.Right(emptyList<Any>()) },
            "loadActiveSession" to { _ -> Either.Right(session) },
            "fetchVpnProfile" to { _ -> Either.Right(profile) },
        )
        val wallet = fake<WalletRepository>(
            "startNodeSession" to { _ ->
                if (sessionStarts) Either.Right(Success) else Either.Left(ConnectToNodeFailure.WalletInsufficientFundsFailure)
            },
            "getSignature" to { _ -> "signature" },
        )
        // Records whether key generation and tunnel creation were reached.
        val dvpn = fake<DVPNRepository>(
            "generateKeyPair" to { _ -> KeyPair("private", "public") },
            "createOrUpdate" to { _ -> Either.Right(CreateTunnel.Success(tunnel)) },
        )
        val lastConnected = fake<HubCacheRepository>("setLastConnectedNode" to { _ -> Unit })
        val connect = ConnectToNode(hub.instance, wallet.instance, lastConnected.instance, dvpn.instance)
        val params = ConnectToNode.Params(subscriptionId = 7, nodeId = nodeAddress)

        // First run: startNodeSession fails, so the hub saw only generateConnectToNodeMessages and
        // no key pair or tunnel was made.
        sessionStarts = false
        assertEquals(ConnectToNodeFailure.WalletInsufficientFundsFailure, connect.run(params).requireLeft())
        assertEquals(listOf("generateConnectToNodeMessages"), hub.calls)
        assertTrue(dvpn.calls.isEmpty())

        // Second run: the first run left dvpn.calls empty, so the list below holds only this run's
        // calls, and the last connected node is stored only on success.
        sessionStarts = true
        assertEquals(tunnel, connect.run(params).requireRight().tunnel)
        assertEquals(listOf("generateKeyPair", "createOrUpdate"), dvpn.calls)
        assertEquals(listOf("setLastConnectedNode"), lastConnected.calls)
    }
}
