/*
 * Part of the chain stand-in: the dVPN module of the chain (nodes, subscriptions with their
 * quotas, sessions) on a ChainServer, and the dVPN nodes themselves, one small HTTP server on
 * localhost serving every node of stubs/data/nodes.json under /node/<id>: its /status, and the
 * VPN profile of a session, computed from the request (interface address, listen port, endpoint,
 * the node's public key).
 */
package stubs.chain.sentinel

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.protobuf.Any
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import io.grpc.Status
import io.grpc.stub.StreamObserver

import java.io.File
import java.net.InetSocketAddress
import java.util.Base64

import sentinel.node.v1.NodeOuterClass
import sentinel.session.v1.SessionOuterClass
import sentinel.subscription.v1.Querier
import sentinel.subscription.v1.SubscriptionOuterClass

import stubs.chain.ChainServer

class SentinelChain(private val chain: ChainServer, dataFile: File = File("stubs/data/nodes.json")) {

    class Node(val id: Long, val address: String, val moniker: String, val price: Long) {
        var online = true
        var remoteUrl = ""
    }

    class Subscription(val id: Long, val owner: String, val node: String, val deposit: Long, val allocated: Long) {
        var active = true
        var consumed = 0L
    }

    class Session(val id: Long, val subscription: Long, val node: String, val address: String) {
        var active = true
    }

    val nodes: List<Node> = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("nodes").map {
        val node = it.asJsonObject
        Node(node.get("id").asLong, node.get("blockchain_address").asString, node.get("moniker").asString, node.get("default_price").asLong)
    }
    val subscriptions = mutableListOf<Subscription>()
    val sessions = mutableListOf<Session>()
    private val gson = Gson()
    private lateinit var http: HttpServer

    /** Registers the dVPN services and messages on the chain and starts the nodes' HTTP server. */
    fun install() {
        http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        http.createContext("/node/") { exchange -> exchange.use { serveNode(it) } }
        http.start()
        nodes.forEach { it.remoteUrl = "http://localhost:${http.address.port}/node/${it.id}" }
        chain.addService(SubscriptionQueries())
        chain.addService(NodeQueries())
        chain.addService(SessionQueries())
        chain.addHandler("/sentinel.subscription.v1.MsgSubscribeToNodeRequest") { signer, message -> subscribe(signer, message) }
        chain.addHandler("/sentinel.subscription.v1.MsgCancelRequest") { signer, message -> cancel(signer, message) }
        chain.addHandler("/sentinel.session.v1.MsgStartRequest") { signer, message -> start(signer, message) }
    }

    fun stop() = http.stop(0)

    /** Bytes used on a subscription, as a node would report them. */
    @Synchronized
    fun consume(subscriptionId: Long, bytes: Long) {
        subscriptions.first { it.id == subscriptionId }.consumed += bytes
    }

    private fun subscribe(signer: ChainServer.Account, message: Any) {
        val msg = SubscriptionOuterClass.MsgSubscribeToNodeRequest.parseFrom(message.value)
        val node = nodes.firstOrNull { it.address == msg.address } ?: error("unknown node ${msg.address}")
        val amount = msg.deposit.amount.toLong()
        require(msg.deposit.denom == chain.denom) { "wrong denom" }
        require((signer.balances[chain.denom] ?: 0) >= amount) { "insufficient funds" }
        signer.balances.merge(chain.denom, -amount, Long::plus)
        subscriptions += Subscription(subscriptions.size + 1L, signer.address, node.address, amount, amount * GIGABYTE / node.price)
    }

    private fun cancel(signer: ChainServer.Account, message: Any) {
        val msg = SubscriptionOuterClass.MsgCancelRequest.parseFrom(message.value)
        val subscription = subscriptions.first { it.id == msg.id }
        require(subscription.owner == signer.address) { "not the owner" }
        subscription.active = false
        sessions.filter { it.subscription == msg.id }.forEach { it.active = false }
    }

    private fun start(signer: ChainServer.Account, message: Any) {
        val msg = SessionOuterClass.MsgStartRequest.parseFrom(message.value)
        val subscription = subscriptions.firstOrNull { it.id == msg.id && it.active && it.owner == signer.address }
            ?: error("no active subscription ${msg.id}")
        require(subscription.node == msg.node) { "subscription is for another node" }
        sessions.filter { it.address == signer.address }.forEach { it.active = false }
        sessions += Session(sessions.size + 1L, msg.id, msg.node, signer.address)
    }

    /**
     * Only id, owner, node and status are set; every other field of the subscription proto stays
     * at its default.
     */
    private fun Subscription.toProto() = SubscriptionOuterClass.Subscription.newBuilder().setId(id).setOwner(owner).setNode(node)
        .setStatus(if (active) ACTIVE else INACTIVE).build()

    private inner class SubscriptionQueries : sentinel.subscription.v1.QueryServiceGrpc.QueryServiceImplBase() {
        override fun querySubscription(r: Querier.QuerySubscriptionRequest, o: StreamObserver<Querier.QuerySubscriptionResponse>) {
            val subscription = synchronized(chain) { subscriptions.firstOrNull { it.id == r.id } }
                ?: return o.onError(Status.NOT_FOUND.asException())
            o.answer(Querier.QuerySubscriptionResponse.newBuilder().setSubscription(subscription.toProto()).build())
        }

        override fun querySubscriptionsForAddress(
            r: Querier.QuerySubscriptionsForAddressRequest,
            o: StreamObserver<Querier.QuerySubscriptionsForAddressResponse>
        ) = o.answer(
            Querier.QuerySubscriptionsForAddressResponse.newBuilder().addAllSubscriptions(
                synchronized(chain) {
                    subscriptions.filter { it.owner == r.address && (r.status == 0 || (it.active == (r.status == ACTIVE))) }.map { it.toProto() }
                }
            ).build()
        )

        override fun queryQuota(r: Querier.QueryQuotaRequest, o: StreamObserver<Querier.QueryQuotaResponse>) {
            val subscription = synchronized(chain) { subscriptions.firstOrNull { it.id == r.id && it.owner == r.address } }
                ?: return o.onError(Status.NOT_FOUND.asException())
            o.answer(
                Querier.QueryQuotaResponse.newBuilder().setQuota(
                    SubscriptionOuterClass.Quota.newBuilder().setAddress(r.address)
                        .setAllocated(subscription.allocated.toString()).setConsumed(subscription.consumed.toString())
                ).build()
            )
        }
    }

    private inner class NodeQueries : sentinel.node.v1.QueryServiceGrpc.QueryServiceImplBase() {
        override fun queryNodes(r: NodeOuterClass.QueryNodesRequest, o: StreamObserver<NodeOuterClass.QueryNodesResponse>) =
            o.answer(
                NodeOuterClass.QueryNodesResponse.newBuilder()
                    .addAllNodes(nodes.drop(r.offset.toInt()).take(if (r.limit == 0L) nodes.size else r.limit.toInt()).map { it.toProto() })
                    .build()
            )

        override fun queryNode(r: NodeOuterClass.QueryNodeRequest, o: StreamObserver<NodeOuterClass.QueryNodeResponse>) {
            val node = nodes.firstOrNull { it.address == r.address } ?: return o.onError(Status.NOT_FOUND.asException())
            o.answer(NodeOuterClass.QueryNodeResponse.newBuilder().setNode(node.toProto()).build())
        }
    }

    private inner class SessionQueries : sentinel.session.v1.QueryServiceGrpc.QueryServiceImplBase() {
        override fun querySessionsForAddress(
            r: SessionOuterClass.QuerySessionsForAddressRequest,
            o: StreamObserver<SessionOuterClass.QuerySessionsForAddressResponse>
        ) = o.answer(
            SessionOuterClass.QuerySessionsForAddressResponse.newBuilder().addAllSessions(
                synchronized(chain) {
                    sessions.filter { it.address == r.address && (r.status == 0 || it.active == (r.status == ACTIVE)) }.map {
                        SessionOuterClass.Session.newBuilder().setId(it.id).setSubscription(it.subscription).setNode(it.node)
                            .setAddress(it.address).setStatus(if (it.active) ACTIVE else INACTIVE).build()
                    }
                }
            ).build()
        )
    }

    private fun Node.toProto() = NodeOuterClass.Node.newBuilder().setAddress(address).setPrice("$price${chain.denom}")
        .setRemoteUrl(remoteUrl).setStatus(ACTIVE).build()

    /** /node/<id>/status, and POST /node/<id>/accounts/<address>/sessions/<session id>. */
    private fun serveNode(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split('/')
        val node = nodes.firstOrNull { it.id == parts.getOrNull(1)?.toLongOrNull() }
        val (status, answer) = when {
            node == null || !node.online -> 503 to mapOf("success" to false)
            // The status result carries only address and moniker, far fewer fields than a real
            // dVPN node reports.
            parts.getOrNull(2) == "status" ->
                200 to mapOf("success" to true, "result" to mapOf("address" to node.address, "moniker" to node.moniker))
            parts.getOrNull(2) == "accounts" && parts.getOrNull(4) == "sessions" ->
                synchronized(chain) { profile(node, parts[3], parts.getOrNull(5)?.toLongOrNull(), exchange) }
            else -> 404 to mapOf("success" to false)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun profile(node: Node, address: String, sessionId: Long?, exchange: HttpExchange): Pair<Int, kotlin.Any> {
        val request = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
        val session = sessions.firstOrNull { it.id == sessionId && it.active && it.address == address && it.node == node.address }
            ?: return 200 to error(1, "invalid session")
        val subscription = subscriptions.first { it.id == session.subscription }
        if (subscription.allocated <= subscription.consumed) return 200 to error(3, "quota exceeded")
        // Key and signature are only checked for being present; unlike a real node, the signature
        // is never verified against the session.
        if (request.get("key")?.asString.isNullOrEmpty() || request.get("signature")?.asString.isNullOrEmpty())
            return 200 to error(1, "missing key or signature")
        // The node's public key is a SHA-256 of its address, one fixed value per node rather than
        // a WireGuard key it holds, and the port and endpoint are fixed as well.
        val nodeKey = ChainServer.sha256(node.address.toByteArray())
        return 200 to mapOf(
            "success" to true,
            "result" to mapOf(
                "address" to "10.8.0.${session.id % 250 + 2}/32",
                "host" to "localhost",
                "listen_port" to "51820",
                "endpoint" to "localhost:51820",
                "public_key" to Base64.getEncoder().encodeToString(nodeKey)
            )
        )
    }

    private fun error(code: Int, message: String) = mapOf("success" to false, "error" to mapOf("code" to code, "message" to message))

    private fun <T> StreamObserver<T>.answer(value: T) {
        onNext(value)
        onCompleted()
    }

    companion object {
        const val ACTIVE = 1
        const val INACTIVE = 2
        const val GIGABYTE = 1_000_000_000L
    }
}
