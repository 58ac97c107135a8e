/*
 * Fetches stealth nodes from the solar repository for the given request and, on success, flags
 * each node as favourite or not using the ids held by the stealth cache repository. A repository
 * failure is passed back unchanged, and the cache is then not read.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.map
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesRequest
import co.talrilio.dvpn.domain.features.stealth.model.result.FetchStealthNodesResult
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

class FetchStealthNodes(
    val solarRepository: SolarRepository,
    private val stealthCacheRepository: StealthCacheRepository
) : BaseUseCase<FetchStealthNodes.Success, GetStealthNodesRequest>() {

    data class Success(val result: FetchStealthNodesResult)

    override suspend fun run(params: GetStealthNodesRequest): Either<Failure, Success> {
        val result = solarRepository
            .fetchStealthNodes(request = params)
            .map { Success(result = it) }
        
        /**
         * Returning early keeps the requireRight calls below from being reached on a failure.
         */
        if (result.isLeft) return Either.Left(result.requireLeft())
        
        // mark the nodes that are stored as favourites
        val favourites = stealthCacheRepository.fetchFavourites()
        /**
         * Each node's flag is overwritten, so a node left out of the favourites becomes false;
         * with favourites {7}, node 7 gets true and node 9 false.
         */
        result.requireRight().result.data.map { node ->
            node.isFavourite = node.id in favourites
        }

        return Either.Right(Success(result = result.requireRight().result))
    }
}
