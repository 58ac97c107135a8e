/*
 * Looks up one device tunnel by name through the repository and returns its Either unchanged;
 * Params and Success only wrap the name and the tunnel so the call fits BaseUseCase.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class GetTunnel(private val repository: DVPNRepository) : BaseUseCase<GetTunnel.Success, GetTunnel.Params>() {

    data class Params(val name: String)

    data class Success(val tunnel: DvpnTunnel)

    override suspend fun run(params: Params): Either<Failure, Success> =
        repository.getTunnel(params.name)
}
