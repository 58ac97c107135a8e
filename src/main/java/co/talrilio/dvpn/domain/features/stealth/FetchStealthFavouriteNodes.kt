/*
 * Loads favourite stealth nodes: the ids come from the local cache, then one page of matching
 * nodes is fetched by id from the solar repository. Each returned node is marked favourite before
 * its paging fields are copied into the nested Success.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.model.StealthClientNode
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesByIdParams
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesByIdRequest
import co.talrilio.dvpn.domain.features.stealth.model.result.FetchStealthNodesResult
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

class FetchStealthFavouriteNodes(
    val solarRepository: SolarRepository,
    private val stealthCacheRepository: StealthCacheRepository
) : BaseUseCase<FetchStealthFavouriteNodes.Success, GetStealthNodesByIdParams>() {
    override suspend fun run(params: GetStealthNodesByIdParams): Either<Failure, Success> {

        val ids = stealthCacheRepository.fetchFavourites()

        // With no favourites no remote call is made, and the result is an empty page built from
        // the Success defaults: currentPage 1, lastPage 1, perPage 0, total 0.
        if (ids.isEmpty()) {
            return Either.Right(Success())
        }

        val either = solarRepository.fetchStealthNodesById(
            GetStealthNodesByIdRequest(
                ids, params.page
            )
        )
        // The Failure is rewrapped in a new Left so that the early return matches this use case's
        // result type.
        if (either.isLeft) {
            return Either.Left(either.requireLeft())
        }
        val result: FetchStealthNodesResult = either.requireRight()
        // map is used only for its side effect: it sets isFavourite on each node in place, and the
        // list it builds is discarded.
        result.data.map { it.isFavourite = true }

        return Either.Right(
            Success(
                data = result.data,
                currentPage = result.currentPage,
                lastPage = result.lastPage,
                perPage = result.perPage,
                total = result.total
            )
        )
    }

    data class Success(
        val data: List<StealthClientNode> = emptyList(),
        val currentPage: Int = 1,
        val lastPage: Int = 1,
        val perPage: Int = 0,
        val total: Int = 0
    )
}
