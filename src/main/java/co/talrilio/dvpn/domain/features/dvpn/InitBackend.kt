/*
 * Starts the repository with a user agent string and a callback, both carried in
 * InitBackendParams, and returns its Either unchanged; the callback is handed on to the
 * repository, never called here.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class InitBackend(private val repository: DVPNRepository) :
    BaseUseCase<Success, InitBackend.InitBackendParams>() {

    data class InitBackendParams(val userAgent: String, val alwaysOnCallback: () -> Unit)

    override suspend fun run(params: InitBackendParams): Either<Failure, Success> =
        repository.init(params.userAgent, params.alwaysOnCallback)
}
