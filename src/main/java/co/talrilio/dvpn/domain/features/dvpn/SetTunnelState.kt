/*
 * Changes a tunnel's state through the repository, naming the tunnel by its interface name, and
 * returns the repository's Either unchanged.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class SetTunnelState(private val repository: DVPNRepository) :
    BaseUseCase<SetTunnelState.Success, SetTunnelState.SetTunnelStateParams>() {

    /**
     * Success here is a data class rather than a bare object, so callers get the resulting
     * DvpnTunnel back after the state change.
     */
    data class Success(val tunnel: DvpnTunnel)

    override suspend fun run(params: SetTunnelStateParams): Either<Failure, Success> {
        return repository.setTunnelState(params)
    }

    data class SetTunnelStateParams(val interfaceName: String, val state: DvpnTunnel.State)


}
