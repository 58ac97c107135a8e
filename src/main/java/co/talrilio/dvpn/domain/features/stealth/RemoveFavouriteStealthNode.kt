/*
 * Deletes favourite stealth nodes from the cache repository and returns the shared Success object
 * in a Right.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.stealth.model.request.FavouriteStealthNodeParams
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

class RemoveFavouriteStealthNode(
    private val stealthCacheRepository: StealthCacheRepository
) : BaseUseCase<Success, FavouriteStealthNodeParams>() {

    override suspend fun run(params: FavouriteStealthNodeParams): Either<Failure, Success> {
        // All ids go to the repository in one call; the declared type allows a Left, but this body
        // never builds one.
        stealthCacheRepository.deleteFavourites(params.ids)

        return Either.Right(Success)
    }
}
