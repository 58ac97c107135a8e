/*
 * Reports how many favourite stealth node ids the stealth cache repository holds. run never
 * returns Left, and an empty favourites collection gives a count of zero.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

class GetStealthFavouritesCount(
    private val stealthCacheRepository: StealthCacheRepository
) : BaseUseCaseNoParams<GetStealthFavouritesCount.Success>() {

    data class Success(val count: Int)

    override suspend fun run(): Either<Failure, Success> {
        return Either.Right(Success(count = stealthCacheRepository.fetchFavourites().size))
    }
}
