/*
 * Supplies Koin with an IsStealthTunnelActive whose StealthRepository comes from the requesting
 * scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.stealth.IsStealthTunnelActive
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object IsStealthTunnelActiveDefinition :
    Function2<Scope, ParametersHolder, IsStealthTunnelActive> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IsStealthTunnelActive {
        // Nothing is taken from the parameters, and every call constructs a fresh instance around
        // the resolved repository.
        return IsStealthTunnelActive(
            scope.get<StealthRepository>()
        )
    }
}
