/*
 * Reads the current session state as an Int from the user repository and wraps it in Success.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.solar.source.UserRepository

class GetSessionState(private val userRepository: UserRepository) :
    BaseUseCaseNoParams<GetSessionState.Success>() {

    data class Success(
        val sessionState: Int
    )

    /**
     * Always returns Right, because the repository call yields a plain Int with no Failure case to
     * map.
     */
    override suspend fun run(): Either<Failure, Success> {
        val data = userRepository.getSessionState()
        return Either.Right(Success(data))
    }
}
