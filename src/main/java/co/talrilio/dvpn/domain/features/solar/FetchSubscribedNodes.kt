/*
 * Loads subscriptions from the hub remote repository and caches them. It then looks up the nodes
 * they point to through the solar repository and pairs each subscription with its node. run drives
 * the flow and calls fetchNodes once for the first page, then again for each later page. A failure
 * of the subscription call or of the first page is returned as Left.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.model.Node
import co.talrilio.dvpn.domain.features.solar.model.SubscribedData
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesByAddressRequest
import co.talrilio.dvpn.domain.features.solar.model.result.FetchNodesResult
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class FetchSubscribedNodes(
    private val hubRemoteRepository: HubRemoteRepository,
    private val solarRepository: SolarRepository,
    private val hubCacheRepository: HubCacheRepository
) :
    BaseUseCaseNoParams<FetchSubscribedNodes.Success>() {

    /**
     * Requests one page of nodes for the given addresses. run first calls it without a page, then
     * reads currentPage and lastPage from that result to decide which further pages to request.
     */
    suspend fun fetchNodes(
        blockchainAddresses: List<String>,
        page: Int? = null
    ): Either<Failure, FetchNodesResult> {
        return solarRepository.fetchNodesByAddress(
            GetNodesByAddressRequest(
                blockchainAddresses,
                page = page
            )
        )
    }

    override suspend fun run(): Either<Failure, Success> {
        val result = hubRemoteRepository.fetchSubscriptions()
        if (result.isLeft) {
            return Either.Left(result.requireLeft())
        } else {
            // No subscriptions gives an empty Success right away, without touching the cache or
            // the solar repository.
            if (result.requireRight().subscriptions.isEmpty()) {
                return Either.Right(Success(emptyList()))
            } else {
                // Caching happens before the node lookup, so the subscriptions stay stored even if
                // the lookup then fails.
                hubCacheRepository.persistSubscriptions(result.requireRight().subscriptions)

                // Several subscriptions may point at one node; distinct sends each address only
                // once.
                val blockchainAddresses =
                    result.requireRight().subscriptions.map { it.node }
                        .distinct()

                val fetchResult = fetchNodes(blockchainAddresses)

                if (fetchResult.isLeft) {
                    return Either.Left(fetchResult.requireLeft())
                } else {
                    val fetchNodesResult = fetchResult.requireRight()
                    val nodes = mutableListOf<Node>()

                    // When the first response is already the last page, no further requests are
                    // needed.
                    if (fetchNodesResult.currentPage == fetchNodesResult.lastPage) {
                        nodes.addAll(fetchResult.requireRight().nodes)
                    } else {
                        nodes.addAll(fetchNodesResult.nodes)

                        // Fetch the remaining pages concurrently; failed pages are skipped
                        withContext(Dispatchers.Default) {
                            val deferreds = mutableListOf<Deferred<Either<Failure, FetchNodesResult>>>()

                            // Requests every page after the first up to lastPage inclusive; for
                            // example, currentPage 1 and lastPage 4 queue pages 2, 3 and 4.
                            for (currentPage in fetchNodesResult.currentPage + 1..fetchNodesResult.lastPage) {
                                val deferred =
                                    async(start = CoroutineStart.LAZY) {
                                        fetchNodes(
                                            blockchainAddresses,
                                            currentPage
                                        )
                                    }
                                deferreds.add(deferred)
                            }

                            val pageResults = deferreds.awaitAll()

                            // awaitAll keeps the list order, so nodes are appended in page order.
                            pageResults.forEach {
                                if (it.isRight) {
                                    nodes.addAll(it.requireRight().nodes)
                                }
                            }
                        }
                    }

                    val subscribedNodes = mutableListOf<SubscribedData>()

                    // The output follows subscription order, with one entry per subscription. find
                    // takes the first node with a matching address, and node is null when none of
                    // the fetched pages contained it.
                    result.requireRight().subscriptions.forEach { subscription ->
                        val node = nodes.find { node -> node.blockchainAddress == subscription.node }
                        subscribedNodes.add(SubscribedData(subscription, node))
                    }

                    return Either.Right(Success(subscribedNodes))
                }
            }
        }
    }

    /**
     * Each entry pairs a subscription with its node, or with null.
     */
    data class Success(val nodes: List<SubscribedData>)

}
