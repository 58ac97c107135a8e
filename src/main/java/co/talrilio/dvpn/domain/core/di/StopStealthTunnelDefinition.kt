/*
 * Supplies Koin with a StopStealthTunnel whose StealthRepository comes from the requesting scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.stealth.StopStealthTunnel
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object StopStealthTunnelDefinition :
    Function2<Scope, ParametersHolder, StopStealthTunnel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): StopStealthTunnel {
        // The parameters are ignored, and every invocation creates a new instance around the
        // resolved repository.
        return StopStealthTunnel(
            scope.get<StealthRepository>()
        )
    }
}
