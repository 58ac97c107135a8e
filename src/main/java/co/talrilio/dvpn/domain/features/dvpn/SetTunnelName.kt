/*
 * Renames a tunnel by handing the new name and the DvpnTunnel to the repository and returning its
 * Either result unchanged.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class SetTunnelName(private val repository: DVPNRepository) :
    BaseUseCase<SetTunnelName.Success, SetTunnelName.SetTunnelNameParams>() {

    object Success

    override suspend fun run(params: SetTunnelNameParams): Either<Failure, Success> {
        return repository.setTunnelName(params)
    }

    data class SetTunnelNameParams(val newTunnelName: String, val tunnel: DvpnTunnel)


    /**
     * Rename-specific failures extend Failure.FeatureFailure, so they fit the Left side of run's
     * result. Run builds neither of them and only forwards whatever Failure the repository gives
     * back.
     */
    sealed class SetTunnelNameFailure : Failure.FeatureFailure() {
        object InvalidName : SetTunnelNameFailure()
        object NameAlreadyExists : SetTunnelNameFailure()
    }
}
