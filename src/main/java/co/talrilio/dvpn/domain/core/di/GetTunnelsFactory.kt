/*
 * Creates a GetTunnels use case for Koin by resolving the DVPNRepository from the supplied scope
 * and passing it to the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.GetTunnels
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTunnelsFactory : Function2<Scope, ParametersHolder, GetTunnels> {
    override fun invoke(scope: Scope, holder: ParametersHolder): GetTunnels {
        val repo = scope.get<DVPNRepository>()
        return GetTunnels(repo)
    }
}
