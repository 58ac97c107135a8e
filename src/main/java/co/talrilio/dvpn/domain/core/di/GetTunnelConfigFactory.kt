/*
 * Creates a GetTunnelConfig use case for Koin by resolving the DVPNRepository from the supplied
 * scope and handing it to the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.GetTunnelConfig
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTunnelConfigFactory : Function2<Scope, ParametersHolder, GetTunnelConfig> {
    override fun invoke(scope: Scope, holder: ParametersHolder): GetTunnelConfig {
        val repo = scope.get<DVPNRepository>()
        return GetTunnelConfig(repo)
    }
}
