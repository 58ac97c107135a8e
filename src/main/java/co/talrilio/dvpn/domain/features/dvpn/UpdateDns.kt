/*
 * Forwards a DNS string to the repository and returns its Either result as is.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

/**
 * Uses the shared Success from the core interactor package instead of a nested object, and run
 * unwraps params.dns before the repository call.
 */
class UpdateDns(private val repository: DVPNRepository) :
    BaseUseCase<Success, UpdateDns.UpdateDnsParams>() {

    override suspend fun run(params: UpdateDnsParams): Either<Failure, Success> {
        return repository.updateDns(params.dns)
    }

    data class UpdateDnsParams(val dns: String)
}
