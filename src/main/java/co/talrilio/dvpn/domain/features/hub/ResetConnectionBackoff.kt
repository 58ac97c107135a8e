/*
 * Use case with no parameters that asks the remote repository to reset its connection backoff.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

class ResetConnectionBackoff(private val repository: HubRemoteRepository) :
    BaseUseCaseNoParams<Success?>() {
    override suspend fun run(): Either<Failure, Success?> {
        repository.resetConnectionBackoff()
        // Right(Success) is returned once the reset call returns; an exception from that call
        // propagates rather than becoming a Failure.
        return Either.Right(Success)
    }
}
