/*
 * Use case that saves the ids carried by FavouriteStealthNodeParams into the local stealth cache
 * through StealthCacheRepository.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.stealth.model.request.FavouriteStealthNodeParams
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

class AddFavouriteStealthNode(
    private val stealthCacheRepository: StealthCacheRepository
) : BaseUseCase<Success, FavouriteStealthNodeParams>() {

    override suspend fun run(params: FavouriteStealthNodeParams): Either<Failure, Success> {

        stealthCacheRepository.persistFavourites(
            params.ids
        )

        // Success is returned unconditionally; the persist call gives no result to check, so run
        // itself never builds a Left.
        return Either.Right(Success)
    }
}
