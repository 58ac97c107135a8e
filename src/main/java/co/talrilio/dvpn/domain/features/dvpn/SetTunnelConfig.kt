/*
 * Passes a tunnel name and its TunnelConfig to the repository and returns the repository's Either
 * as is, so both the failure and the Success come from the repository.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.model.TunnelConfig
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class SetTunnelConfig(private val repository: DVPNRepository) :
    BaseUseCase<SetTunnelConfig.Success, SetTunnelConfig.SetTunnelConfigParams>() {

    object Success

    override suspend fun run(params: SetTunnelConfigParams): Either<Failure, Success> {
        return repository.setTunnelConfig(params)
    }

    /**
     * Pairs the name of the tunnel to change with the config to store for it.
     */
    data class SetTunnelConfigParams(val tunnelName: String, val config: TunnelConfig)
}
