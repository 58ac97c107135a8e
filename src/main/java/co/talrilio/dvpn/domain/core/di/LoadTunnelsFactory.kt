/*
 * Creates a LoadTunnels use case for Koin by resolving the DVPNRepository from the supplied scope
 * and handing it to the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.LoadTunnels
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadTunnelsFactory : Function2<Scope, ParametersHolder, LoadTunnels> {
    override fun invoke(scope: Scope, holder: ParametersHolder): LoadTunnels {
        val repo = scope.get<DVPNRepository>()
        return LoadTunnels(repo)
    }
}
