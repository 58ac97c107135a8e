/*
 * Reads the wallet's subscriptions, quotas, nodes and sessions from the chain over gRPC future
 * stubs that share one channel per chain. It builds protobuf Any messages for the wallet to sign.
 * It also POSTs to a node's HTTP endpoint for a VPN profile. Every request needs the account
 * stored in baseDao, and a missing one throws. Most queries run through query, which logs any
 * exception and returns AppError instead.
 */
package co.talrilio.dvpn.hub

import co.talrilio.cosmos.base.BaseChain
import co.talrilio.cosmos.base.BaseData
import co.talrilio.cosmos.dao.Account
import co.talrilio.cosmos.network.ChannelBuilder
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.generateCoinFromPrice
import co.talrilio.dvpn.domain.features.hub.FetchNodes
import co.talrilio.dvpn.domain.features.hub.FetchQuota
import co.talrilio.dvpn.domain.features.hub.FetchSubscribedNodes
import co.talrilio.dvpn.domain.features.hub.GetSubscription
import co.talrilio.dvpn.domain.features.hub.GetSubscriptions
import co.talrilio.dvpn.domain.features.hub.failure.ConnectToNodeFailure
import co.talrilio.dvpn.domain.features.hub.model.NodeData
import co.talrilio.dvpn.domain.features.hub.model.Quota
import co.talrilio.dvpn.domain.features.hub.model.Session
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.hub.model.VpnProfileResponse
import co.talrilio.dvpn.hub.tasks.FetchNodeInfo
import co.talrilio.dvpn.hub.tasks.FetchSubscription

import com.google.gson.Gson
import com.google.protobuf.Any
import com.google.protobuf.Message

import cosmos.base.v1beta1.CoinOuterClass

import java.util.Base64
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import sentinel.node.v1.NodeOuterClass
import sentinel.session.v1.SessionOuterClass
import sentinel.subscription.v1.Querier
import sentinel.subscription.v1.QueryServiceGrpc
import sentinel.subscription.v1.SubscriptionOuterClass

import timber.log.Timber

/**
 * The wallet's subscriptions, quotas and sessions on the chain, the messages that change them
 * (for the wallet to sign), and the VPN profiles the nodes hand out for a session.
 */
class HubRemoteRepositoryImpl(
    private val baseDao: BaseData,
    private val chain: BaseChain = BaseChain.SENTINEL_MAIN
) : HubRemoteRepository {

    /**
     * Only the connect timeout is set, so reads and writes keep OkHttp's defaults. The client is
     * shared by the own-IP request and the profile requests.
     */
    private val client = OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).build()
    /**
     * Used both to encode the profile request body and to parse the node's answer.
     */
    private val gson = Gson()

    override suspend fun fetchSubscriptions(): Either<Failure, GetSubscriptions.Success> = query {
        // Filters on the chain side by STATUS_ACTIVE, so only active subscriptions come back.
        val response = subscriptions().querySubscriptionsForAddress(
            Querier.QuerySubscriptionsForAddressRequest.newBuilder().setAddress(account().address).setStatus(STATUS_ACTIVE).build()
        ).await()
        GetSubscriptions.Success(response.subscriptionsList.map { it.toSubscription() })
    }

    override suspend fun fetchSubscription(subscriptionId: Long): Either<Failure, GetSubscription.Success> {
        // Any Left from FetchSubscription becomes AppError here, so its original failure is lost.
        val result = FetchSubscription.execute(account(), subscriptionId)
        return if (result.isRight) Either.Right(GetSubscription.Success(result.requireRight().toSubscription()))
        else Either.Left(Failure.AppError)
    }

    override suspend fun fetchSubscribedNodes(): Either<Failure, FetchSubscribedNodes.Success> {
        val subscriptions = fetchSubscriptions()
        // A failed subscription list ends here as AppError, before any node is queried.
        if (subscriptions.isLeft) return Either.Left(Failure.AppError)
        return query {
            // distinct queries each node once, e.g. subscriptions to A, A and B give two queries,
            // for A and B. The queries run one after another, and one failure fails the whole
            // call.
            val nodes = subscriptions.requireRight().subscriptions.map { it.node }.distinct().map { node(it) }
            FetchSubscribedNodes.Success(nodeData(nodes))
        }
    }

    override suspend fun fetchNodes(offset: Long, limit: Long): Either<Failure, FetchNodes.Success> = query {
        // offset and limit page through active nodes only. Their info comes from nodeData.
        val nodes = nodes().queryNodes(
            NodeOuterClass.QueryNodesRequest.newBuilder().setStatus(STATUS_ACTIVE).setOffset(offset).setLimit(limit).build()
        ).await().nodesList
        FetchNodes.Success(nodeData(nodes))
    }

    override suspend fun fetchQuota(subscriptionId: Long): Either<Failure, FetchQuota.Success> = query {
        // Asks for the quota of this wallet's address within the given subscription.
        val quota = subscriptions().queryQuota(
            Querier.QueryQuotaRequest.newBuilder().setId(subscriptionId).setAddress(account().address).build()
        ).await().quota
        FetchQuota.Success(Quota(allocated = quota.allocated, consumed = quota.consumed))
    }

    /** The address the internet sees this device at, from the service the `hub.ownIpUrl` setting names. */
    override suspend fun fetchOwnIp(): String? = withContext(Dispatchers.IO) {
        // Any exception, including a malformed URL from the property, yields null.
        runCatching {
            // Uses the hub.ownIpUrl system property if set, otherwise OWN_IP_URL. A non-success
            // response also gives null, and the body is trimmed.
            client.newCall(Request.Builder().url(System.getProperty("hub.ownIpUrl", OWN_IP_URL)).build()).execute()
                .use { response -> response.body?.string()?.trim()?.takeIf { response.isSuccessful } }
        }.getOrNull()
    }

    override suspend fun generateSubscribePayload(nodeAddress: String, price: String): List<Any> {
        // The price string becomes the deposit coin sent with the subscribe message.
        val coin = price.generateCoinFromPrice()
        // Not wrapped in query, so a missing account throws out of this method.
        return listOf(
            pack(
                SUBSCRIBE,
                SubscriptionOuterClass.MsgSubscribeToNodeRequest.newBuilder().setFrom(account().address).setAddress(nodeAddress)
                    .setDeposit(CoinOuterClass.Coin.newBuilder().setDenom(coin.denom).setAmount(coin.amount)).build()
            )
        )
    }

    /**
     * One cancel message per id, in the same order. An empty list gives an empty payload.
     */
    override suspend fun generateCancelPayload(subscriptionIds: List<Long>): List<Any> = subscriptionIds.map {
        pack(CANCEL, SubscriptionOuterClass.MsgCancelRequest.newBuilder().setFrom(account().address).setId(it).build())
    }

    override suspend fun generateConnectToNodeMessages(subscriptionId: Long, nodeId: String): Either<Failure, List<Any>> =
        query {
            listOf(
                pack(
                    START_SESSION,
                    SessionOuterClass.MsgStartRequest.newBuilder().setFrom(account().address).setId(subscriptionId).setNode(nodeId).build()
                )
            )
        }

    /** The newest active session of the wallet. */
    override suspend fun loadActiveSession(): Either<Failure, Session> {
        val sessions = query {
            sessions().querySessionsForAddress(
                SessionOuterClass.QuerySessionsForAddressRequest.newBuilder().setAddress(account().address).setStatus(STATUS_ACTIVE).build()
            ).await().sessionsList
        }
        // The highest session id counts as the newest.
        val session = if (sessions.isRight) sessions.requireRight().maxByOrNull { it.id } else null
        // A failed query and an empty list both give VpnProfileSessionFailure.
        return session?.let { Either.Right(Session(id = it.id, subscriptionId = it.subscription, node = it.node)) }
            ?: Either.Left(ConnectToNodeFailure.VpnProfileSessionFailure)
    }

    /**
     * Asks the session's node for a VPN profile, sending the tunnel's public key and the wallet's
     * signature over the session id; the node's error code tells why it refused.
     */
    override suspend fun fetchVpnProfile(session: Session, key: String, signature: String): Either<Failure, VpnProfile> =
        withContext(Dispatchers.IO) {
            try {
                val remoteUrl = node(session.node).remoteUrl.toHttpUrl().newBuilder().scheme("http")
                    .addPathSegment("accounts").addPathSegment(account().address)
                    .addPathSegment("sessions").addPathSegment(session.id.toString()).build()
                // Sends a JSON object with the tunnel key and the signature.
                val body = gson.toJson(mapOf("key" to key, "signature" to signature)).toRequestBody("application/json".toMediaType())
                // use closes the response on every path, including the early return.
                client.newCall(Request.Builder().url(remoteUrl).post(body).build()).execute().use { response ->
                    if (response.code >= 500) return@withContext Either.Left(ConnectToNodeFailure.VPNProfileNodeServiceUnavailableFailure)
                    // Other codes, 4xx included, are parsed. A body that gives no object leaves
                    // answer null and falls to the generic failure.
                    val answer = gson.fromJson(response.body?.string(), VpnProfileResponse::class.java)
                    val profile = answer?.result
                    // A profile needs both the success flag and a result. Anything else is mapped
                    // from the node's error code.
                    if (answer?.success == true && profile != null) {
                        Either.Right(
                            VpnProfile(
                                address = profile.address,
                                host = profile.host,
                                listenPort = profile.listenPort,
                                peerEndpoint = profile.endpoint,
                                peerPubKeyBytes = Base64.getDecoder().decode(profile.publicKey)
                            )
                        )
                    } else {
                        Either.Left(profileFailure(answer?.error?.code))
                    }
                }
            } catch (error: Exception) {
                Timber.e(error)
                Either.Left(ConnectToNodeFailure.VpnProfileFetchFailure)
            }
        }

    /**
     * Resets the reconnect backoff of the chain's shared channel, so the next call tries to
     * connect at once.
     */
    override suspend fun resetConnectionBackoff() = ChannelBuilder.getChain(chain).resetConnectBackoff()

    /** Forgets the wallet's account on this device; every other answer comes from the chain. */
    override suspend fun clearData() {
        // Deletes only this chain's account row, on the IO dispatcher.
        withContext(Dispatchers.IO) { baseDao.deleteAccount(chain.chainName) }
    }

    private suspend fun nodeData(nodes: List<NodeOuterClass.Node>): List<NodeData> {
        // Node infos are keyed by address, so a node with no fetched info gets null. If two infos
        // share an address, the later one wins.
        val infos = FetchNodeInfo.execute(nodes).associateBy { it.address }
        return nodes.map { NodeData(address = it.address, remoteUrl = it.remoteUrl, info = infos[it.address]) }
    }

    /**
     * Throws when the query fails, so every caller runs it inside query or a try.
     */
    private suspend fun node(address: String): NodeOuterClass.Node =
        nodes().queryNode(NodeOuterClass.QueryNodeRequest.newBuilder().setAddress(address).build()).await().node

    private fun SubscriptionOuterClass.Subscription.toSubscription() =
        Subscription(id = id, node = node, isActive = status == STATUS_ACTIVE)

    /**
     * A null or unknown code falls back to VpnProfileFetchFailure.
     */
    private fun profileFailure(code: Int?): Failure = when (code) {
        ERROR_SESSION -> ConnectToNodeFailure.VpnProfileSessionFailure
        ERROR_NO_QUOTA -> ConnectToNodeFailure.VpnProfileNoQuotaFailure
        ERROR_QUOTA_EXCEEDED -> ConnectToNodeFailure.VpnProfileQuotaExceededFailure
        ERROR_MAXIMUM_PEERS -> ConnectToNodeFailure.VpnProfileMaximumPeerReachedFailure
        ERROR_CONFIGURATION -> ConnectToNodeFailure.VpnProfileNodeConfigurationFailure
        else -> ConnectToNodeFailure.VpnProfileFetchFailure
    }

    /**
     * Throws IllegalStateException when no account is stored for the chain. query and the profile
     * fetch's catch turn that into a failure.
     */
    private fun account(): Account = baseDao.getAccount(chain.chainName) ?: error("No account")

    /**
     * Wraps the serialized message under its type URL, the form signRequestAndBroadcast receives.
     */
    private fun pack(typeUrl: String, message: Message): Any =
        Any.newBuilder().setTypeUrl(typeUrl).setValue(message.toByteString()).build()

    /**
     * Looked up on every call, so all stubs share the channel ChannelBuilder keeps for this chain.
     */
    private fun channel() = ChannelBuilder.getChain(chain)

    /**
     * The deadline is fixed when the stub is built, and a new stub is built per call, so each
     * request gets a fresh 30 seconds.
     */
    private fun subscriptions() = QueryServiceGrpc.newFutureStub(channel()).withDeadlineAfter(DEADLINE, TimeUnit.SECONDS)

    private fun nodes() =
        sentinel.node.v1.QueryServiceGrpc.newFutureStub(channel()).withDeadlineAfter(DEADLINE, TimeUnit.SECONDS)

    private fun sessions() =
        sentinel.session.v1.QueryServiceGrpc.newFutureStub(channel()).withDeadlineAfter(DEADLINE, TimeUnit.SECONDS)

    /**
     * Logs any exception and turns it into AppError, so callers get only a Left, never a throw.
     */
    private suspend fun <T> query(call: suspend () -> T): Either<Failure, T> =
        runCatching { Either.Right(call()) }.onFailure { Timber.e(it) }.getOrElse { Either.Left(Failure.AppError) }

    companion object {
        /**
         * Serves both as the status filter in requests and as the value compared in
         * toSubscription.
         */
        const val STATUS_ACTIVE = 1
        /**
         * The type URLs must name the exact message types packed with them, or the chain cannot
         * decode the messages.
         */
        const val SUBSCRIBE = "/sentinel.subscription.v1.MsgSubscribeToNodeRequest"
        const val CANCEL = "/sentinel.subscription.v1.MsgCancelRequest"
        const val START_SESSION = "/sentinel.session.v1.MsgStartRequest"
        /**
         * The error codes a node returns in its profile answer, mapped by profileFailure.
         */
        const val ERROR_SESSION = 1
        const val ERROR_NO_QUOTA = 2
        const val ERROR_QUOTA_EXCEEDED = 3
        const val ERROR_MAXIMUM_PEERS = 4
        const val ERROR_CONFIGURATION = 5
        /**
         * In seconds.
         */
        private const val DEADLINE = 30L
        /**
         * Used when the hub.ownIpUrl system property is not set.
         */
        private const val OWN_IP_URL = "https://api.ipify.org"
    }
}
