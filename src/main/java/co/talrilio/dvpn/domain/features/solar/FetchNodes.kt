/*
 * Fetches one page of nodes from the solar repository and attaches to each node the cached hub
 * subscription whose node field equals that node's blockchain address. A repository failure is
 * returned before the subscription cache is read. On success the paging figures pass through
 * unchanged.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class FetchNodes(
    private val solarRepository: SolarRepository,
    private val hubCacheRepository: HubCacheRepository
): BaseUseCase<FetchNodes.Success, GetNodesRequest>() {

    /**
     * Nodes keep the repository's order, and the four paging figures are copied from the
     * repository result without change.
     */
    data class Success(
        val nodes: List<DvpnNodeData>,
        val currentPage: Int,
        val lastPage: Int,
        val perPage: Int,
        val total: Int
    )

    override suspend fun run(params: GetNodesRequest): Either<Failure, Success> {
        val result = solarRepository.fetchNodes(params)
        /**
         * The early return means fetchSubscriptions is never called when the node request fails;
         * the Left is rebuilt so its type fits Success.
         */
        if (result.isLeft) return Either.Left(result.requireLeft())
        val nodesResult = result.requireRight()
        /**
         * Subscriptions are read once per call and searched for every node; a node with no match
         * is paired with null.
         */
        val subscriptions = hubCacheRepository.fetchSubscriptions()

        // Pair each node with its first matching subscription, if any
        return Either.Right(
            Success(
                nodes = nodesResult.nodes.map { node ->
                    DvpnNodeData(
                        node,
                        subscriptions.find { subscription ->
                            subscription.node == node.blockchainAddress
                        }
                    )
                },
                currentPage = nodesResult.currentPage,
                lastPage = nodesResult.lastPage,
                perPage = nodesResult.perPage,
                total = nodesResult.total
            )
        )
    }

}
