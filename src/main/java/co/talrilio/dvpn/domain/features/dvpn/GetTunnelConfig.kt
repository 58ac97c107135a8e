/*
 * Fetches the configuration of the named tunnel from the repository, returning the TunnelConfig or
 * the repository's Failure as is, with the call run on the IO dispatcher by BaseUseCase.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.model.TunnelConfig
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class GetTunnelConfig(private val repository: DVPNRepository) :
    BaseUseCase<TunnelConfig, GetTunnelConfig.Params>() {

    data class Params(val name: String)

    override suspend fun run(params: Params): Either<Failure, TunnelConfig> = repository.getTunnelConfig(params.name)
}
