/*
 * Wraps the repository's default DNS string in Success inside Right; the repository returns a
 * plain string, so this use case never produces a Left.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class GetDefaultDns(private val repository: DVPNRepository) : BaseUseCaseNoParams<GetDefaultDns.Success>() {

    data class Success(val dns: String)

    override suspend fun run(): Either<Failure, Success> = Either.Right(Success(repository.getDefaultDns()))
}
