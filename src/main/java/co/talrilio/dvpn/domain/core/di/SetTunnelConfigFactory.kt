/*
 * Creates a SetTunnelConfig use case for Koin by resolving the DVPNRepository from the supplied
 * scope and handing it to the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.SetTunnelConfig
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetTunnelConfigFactory : Function2<Scope, ParametersHolder, SetTunnelConfig> {
    override fun invoke(scope: Scope, holder: ParametersHolder): SetTunnelConfig {
        val repo = scope.get<DVPNRepository>()
        return SetTunnelConfig(repo)
    }
}
