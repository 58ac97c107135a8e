/*
 * Supplies Koin with a PrepareVpnTunnelService whose StealthRepository comes from the requesting
 * scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.stealth.PrepareVpnTunnelService
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object PrepareVpnTunnelServiceDefinition :
    Function2<Scope, ParametersHolder, PrepareVpnTunnelService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PrepareVpnTunnelService {
        // The parameters are ignored, and each call creates a new instance; lookup fails if no
        // StealthRepository is registered.
        return PrepareVpnTunnelService(
            scope.get<StealthRepository>()
        )
    }
}
