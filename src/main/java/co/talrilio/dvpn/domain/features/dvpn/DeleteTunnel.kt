/*
 * Removes a device tunnel by name by handing its params object straight to the repository's
 * delete; the Either comes back unchanged, with the shared Success object on the right.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class DeleteTunnel(private val repository: DVPNRepository) :
    BaseUseCase<Success, DeleteTunnel.DeleteTunnelParams>() {

    data class DeleteTunnelParams(val tunnelName: String)

    override suspend fun run(params: DeleteTunnelParams): Either<Failure, Success> = repository.delete(params)
}
