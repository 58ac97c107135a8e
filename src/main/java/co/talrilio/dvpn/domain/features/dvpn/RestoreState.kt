/*
 * Restores state through the repository as a use case whose run takes a force flag and answers
 * with a fixed Success.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class RestoreState(private val repository: DVPNRepository) :
    BaseUseCase<RestoreState.Success, RestoreState.RestoreStateParams>() {

    object Success

    /**
     * Success comes back whenever restoreState finishes without throwing, because whatever that
     * call returns is not inspected.
     */
    override suspend fun run(params: RestoreStateParams): Either<Failure, Success> {
        repository.restoreState(params)
        return Either.Right(Success)
    }

    data class RestoreStateParams(val force: Boolean)
}
