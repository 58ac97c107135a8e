/*
 * Picks the node to treat as selected by trying four sources in a fixed priority: the last
 * connected node, cached subscriptions, remote subscriptions, and finally the general node list.
 * run launches all four lookups at once on the IO dispatcher, then awaits them in priority order.
 * As soon as one returns Right, it cancels the lower-priority lookups. Each lookup catches its own
 * exceptions and returns a Left, so one failing source only moves the choice on to the next. Both
 * subscription sources prefer a trusted active node and fall back to the first active one.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.node.NodeData
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.domain.features.solar.model.Status
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesByAddressRequest
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesByIdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class ResolveSelectedNode(

    /* Remote repositories */
    private val hubRemote: HubRemoteRepository,

    /* Local repositories */
    private val dvpnRepository: DVPNRepository,
    private val cacheRepository: HubCacheRepository,

    /* External repositories */
    private val solarRepository: SolarRepository

) : BaseUseCaseNoParams<ResolveSelectedNode.Success>() {

    /**
     * Carries the chosen node as NodeData, which is built here as either a DvpnNodeData or a
     * StealthNodeData.
     */
    data class Success(
        val node: NodeData
    )

    // Starts all sources at once and takes the first successful one in priority order
    override suspend fun run() = withContext(Dispatchers.IO) {
        /**
         * Inside supervisorScope a failing child does not cancel its siblings or this scope.
         * Wrapping each await in runCatching also turns a thrown exception into null, which then
         * becomes Left(AppError).
         */
        supervisorScope {

            val lastConnectedNodeSource = async { resolveLastConnectedNodeSource() }
            val subscribedNodeCache = async { getSubscribedNodeCache() }
            val subscribedNode = async { getSubscribedNode() }
            val node = async { getNode() }

            // Results are awaited strictly in priority order, so a slow higher-priority source
            // delays the answer even when a lower one has already finished.
            val lastConnectedNodeSourceResult = runCatching { lastConnectedNodeSource.await() }
                .getOrNull() ?: Either.Left(Failure.AppError)
            if (lastConnectedNodeSourceResult.isRight) {
                // The cancelled lookups' results are never read, so cancelling them only stops
                // work that is still pending.
                subscribedNodeCache.cancel()
                subscribedNode.cancel()
                node.cancel()

                return@supervisorScope lastConnectedNodeSourceResult
            } else {
                val subscribedNodeCacheResult = runCatching { subscribedNodeCache.await() }
                    .getOrNull() ?: Either.Left(Failure.AppError)
                if (subscribedNodeCacheResult.isRight) {
                    subscribedNode.cancel()
                    node.cancel()

                    return@supervisorScope subscribedNodeCacheResult
                } else {
                    val subscribedNodeResult = runCatching { subscribedNode.await() }.getOrNull()
                        ?: Either.Left(Failure.AppError)
                    if (subscribedNodeResult.isRight) {
                        node.cancel()

                        return@supervisorScope subscribedNodeResult
                    } else {
                        val nodeResult =
                            runCatching { node.await() }.getOrNull() ?: Either.Left(Failure.AppError)
                        if (nodeResult.isRight) {
                            return@supervisorScope nodeResult
                        } else {
                            // Any Failure carried by nodeResult is dropped here, and the caller
                            // always gets AppError when every source fails.
                            return@supervisorScope Either.Left(Failure.AppError)
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing last connected node throws and becomes Left(AppError). For DVPN nodes the stored
     * id is not used; the node is found through the active tunnel's subscription instead, while
     * every other type is looked up by id.
     */
    internal suspend fun resolveLastConnectedNodeSource() = try {
        val node = cacheRepository.getLastConnectedNode()
            ?: throw IllegalStateException("Last connected node not found")

        when (node.type) {
            NodeData.NodeType.DVPN -> getLastConnectedDvpnNodeCache()
            else -> getLastConnectedStealthNode(node.id)
        }
    } catch (e: Throwable) {
        Either.Left(Failure.AppError)
    }

    /**
     * Both the Left case and an empty data list throw rather than return Left.
     * resolveLastConnectedNodeSource's catch turns either into Left(AppError).
     */
    private suspend fun getLastConnectedStealthNode(nodeId: Long): Either<Failure, Success> {
        val lastStealthNodeResult = solarRepository.fetchStealthNodesById(
            GetStealthNodesByIdRequest(ids = listOf(nodeId))
        )

        return if (lastStealthNodeResult.isRight) {
            val node = lastStealthNodeResult.requireRight().data.firstOrNull()
                ?: throw IllegalStateException("Stealth last connected node not found")
            Either.Right(Success(StealthNodeData(node)))
        } else {
            throw IllegalStateException("Stealth last connected node not found")
        }
    }

    /**
     * Matches the subscriptionId of the "SolarDVPN" tunnel against the cached subscriptions, then
     * fetches only that subscription's node address. Any failure along the way ends in the catch
     * as Left(AppError).
     */
    private suspend fun getLastConnectedDvpnNodeCache() = try {
        val subscriptions = cacheRepository.fetchSubscriptions()
        val id = dvpnRepository.getTunnel("SolarDVPN").requireRight()
            .tunnel.subscriptionId
        val subscription = subscriptions.firstOrNull { it.id == id }
            ?: throw IllegalStateException("Connected node not found")
        val nodesResult = solarRepository.fetchNodesByAddress(
            GetNodesByAddressRequest(
                listOf(subscription.node)
            )
        )

        if (nodesResult.isRight) {
            // Even though only one address was requested, the match is checked again and the node
            // must be active. An inactive node therefore counts as not found.
            val node = nodesResult.requireRight().nodes.firstOrNull {
                it.blockchainAddress == subscription.node &&
                    it.status == Status.STATUS_ACTIVE.toString()
            } ?: throw IllegalStateException("Connected node not found")

            Either.Right(Success(DvpnNodeData(node = node, subscription = subscription)))
        } else {
            throw IllegalStateException("Connected node not found")
        }
    } catch (e: Throwable) {
        Either.Left(Failure.AppError)
    }

    /**
     * Fetches all cached subscriptions' nodes in one request. For example, with subscriptions to A
     * and B, where A comes back inactive and B active but untrusted, B is chosen and paired with
     * B's subscription.
     */
    internal suspend fun getSubscribedNodeCache() = try {
        val subscriptions = cacheRepository.fetchSubscriptions()
        if (subscriptions.isNotEmpty()) {
            val nodesResult = solarRepository.fetchNodesByAddress(
                GetNodesByAddressRequest(subscriptions.map { it.node })
            )

            if (nodesResult.isRight) {
                val nodes = nodesResult.requireRight().nodes.filter {
                    it.status == Status.STATUS_ACTIVE.toString()
                }

                if (nodes.isNotEmpty()) {
                    val selectedNode = nodes.firstOrNull { it.isTrusted } ?: nodes.first()
                    // Throws if no cached subscription names the chosen node's address, so a Right
                    // result always includes a subscription.
                    val subscription = subscriptions.firstOrNull { it.node == selectedNode.blockchainAddress }
                        ?: throw IllegalStateException("Connected node not found")

                    Either.Right(Success(DvpnNodeData(node = selectedNode, subscription = subscription)))
                } else {
                    throw IllegalStateException("Connected node not found")
                }
            } else {
                throw IllegalStateException("Connected node not found")
            }
        } else {
            throw IllegalStateException("There are no subscribed nodes")
        }
    } catch (e: Throwable) {
        Either.Left(Failure.AppError)
    }

    /**
     * Same selection as getSubscribedNode's cached counterpart, but the subscriptions come from
     * the remote repository. Repository failures pass through as their own Left instead of
     * AppError.
     */
    internal suspend fun getSubscribedNode() = try {
        val subscriptionsResult = hubRemote.fetchSubscriptions()
        if (subscriptionsResult.isRight) {
            val subscriptions = subscriptionsResult.requireRight().subscriptions

            if (subscriptions.isNotEmpty()) {
                val nodesResult = solarRepository.fetchNodesByAddress(
                    GetNodesByAddressRequest(subscriptions.map { it.node })
                )
                if (nodesResult.isRight) {
                    val nodes = nodesResult.requireRight().nodes
                        .filter { it.status == Status.STATUS_ACTIVE.toString() }

                    if (nodes.isNotEmpty()) {
                        val selectedNode = nodes.firstOrNull { it.isTrusted } ?: nodes.first()
                        // Unlike the cached path, a missing match is not an error here: the node
                        // is returned with a null subscription.
                        val subscription = subscriptions.firstOrNull { it.node == selectedNode.blockchainAddress }

                        Either.Right(Success(DvpnNodeData(node = selectedNode, subscription = subscription)))
                    } else {
                        throw IllegalStateException("There are no nodes related to subscription")
                    }
                } else {
                    Either.Left(nodesResult.requireLeft())
                }
            } else {
                throw IllegalStateException("There are no subscribed nodes")
            }
        } else {
            Either.Left(subscriptionsResult.requireLeft())
        }
    } catch (e: Throwable) {
        Either.Left(Failure.AppError)
    }

    /**
     * Last resort: fetches nodes with a default request, does not filter by status, and attaches
     * no subscription. An empty list throws and becomes Left(AppError).
     */
    internal suspend fun getNode() = try {
        val result = solarRepository.fetchNodes(GetNodesRequest())
        if (result.isRight) {
            val nodes = result.requireRight().nodes
            if (nodes.isEmpty()) {
                throw IllegalStateException("There are no nodes")
            }

            // When no node is trusted, the pick is random, so repeated calls can select different
            // nodes.
            val selectedNode = nodes.firstOrNull { it.isTrusted } ?: nodes.random()
            Either.Right(Success(DvpnNodeData(node = selectedNode)))
        } else {
            Either.Left(result.requireLeft())
        }
    } catch (e: Throwable) {
        Either.Left(Failure.AppError)
    }
}
