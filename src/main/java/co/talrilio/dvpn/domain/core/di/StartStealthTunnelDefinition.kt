/*
 * Supplies Koin with a StartStealthTunnel that combines the StealthRepository and the
 * HubCacheRepository, both resolved from the requesting scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.stealth.StartStealthTunnel
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object StartStealthTunnelDefinition :
    Function2<Scope, ParametersHolder, StartStealthTunnel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): StartStealthTunnel {
        // The arguments are positional, with the stealth repository first and the hub cache
        // second. The lookup fails if either is not registered.
        return StartStealthTunnel(
            scope.get<StealthRepository>(),
            scope.get<HubCacheRepository>()
        )
    }
}
