/*
 * Looks up nodes by address through the solar repository, then pairs each returned node with a
 * cached hub subscription for the same blockchain address. A failed lookup returns its Failure at
 * once and leaves the subscription cache unread. On success the paging values are passed on as
 * received.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesByAddressRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class FetchNodesByAddress(
    private val solarRepository: SolarRepository,
    private val hubCacheRepository: HubCacheRepository
): BaseUseCase<FetchNodesByAddress.Success, GetNodesByAddressRequest>() {

    /**
     * Same shape as the page result of the plain node fetch, with the node list in repository
     * order.
     */
    data class Success(
        val nodes: List<DvpnNodeData>,
        val currentPage: Int,
        val lastPage: Int,
        val perPage: Int,
        val total: Int
    )

    override suspend fun run(params: GetNodesByAddressRequest): Either<Failure, Success> {
        val result = solarRepository.fetchNodesByAddress(params)
        /**
         * Stops here on failure, so the subscription cache is only read after the lookup succeeds.
         */
        if (result.isLeft) return Either.Left(result.requireLeft())
        val nodesResult = result.requireRight()
        /**
         * find keeps the first match in list order: with subscriptions A and B both naming node X,
         * X is paired with A and B is ignored.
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
