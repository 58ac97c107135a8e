/*
 * Supplies Koin with an InitializeVpnTunnelService whose StealthRepository comes from the
 * requesting scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.stealth.InitializeVpnTunnelService
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object InitializeVpnTunnelServiceDefinition :
    Function2<Scope, ParametersHolder, InitializeVpnTunnelService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): InitializeVpnTunnelService {
        // Nothing is read from the parameters, and each call creates a new instance; lookup fails
        // if the scope has no StealthRepository.
        return InitializeVpnTunnelService(
            scope.get<StealthRepository>()
        )
    }
}
