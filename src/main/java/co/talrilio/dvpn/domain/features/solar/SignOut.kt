/*
 * Delegates sign-out entirely to SolarRepository and returns its Either unchanged; the use case
 * takes no parameters and holds no state of its own.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class SignOut(private val solarRepository: SolarRepository) : BaseUseCaseNoParams<Success>() {

    override suspend fun run(): Either<Failure, Success> = solarRepository.signOut()
}
