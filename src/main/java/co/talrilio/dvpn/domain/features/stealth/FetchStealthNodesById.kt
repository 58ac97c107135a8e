/*
 * Fetches stealth nodes by id from the solar repository and, on success, marks each node as
 * favourite when its id appears in the stealth cache repository's favourites. On failure it
 * returns the repository's Left as it is, without reading the cache.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.map
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesByIdRequest
import co.talrilio.dvpn.domain.features.stealth.model.result.FetchStealthNodesResult
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

class FetchStealthNodesById(
    val solarRepository: SolarRepository,
    private val stealthCacheRepository: StealthCacheRepository
) : BaseUseCase<FetchStealthNodesById.Success, GetStealthNodesByIdRequest>() {

    data class Success(val result: FetchStealthNodesResult)

    override suspend fun run(params: GetStealthNodesByIdRequest): Either<Failure, Success> {
        val result = solarRepository
            .fetchStealthNodesById(request = params)
            .map { Success(result = it) }

        /**
         * The early return is what allows the later requireRight calls to assume success.
         */
        if (result.isLeft) return Either.Left(result.requireLeft())

        // mark the nodes that are stored as favourites
        val favourites = stealthCacheRepository.fetchFavourites()
        /**
         * The flags are set in place on the nodes, and the result holding those nodes is then
         * wrapped again in a new Success.
         */
        result.requireRight().result.data.map { node ->
            node.isFavourite = node.id in favourites
        }

        return Either.Right(Success(result = result.requireRight().result))
    }
}
