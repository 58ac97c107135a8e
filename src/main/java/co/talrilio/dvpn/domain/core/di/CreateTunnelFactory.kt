/*
 * Creates a CreateTunnel use case for Koin by resolving the DVPNRepository from the supplied scope
 * and passing it straight into the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.CreateTunnel
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateTunnelFactory : Function2<Scope, ParametersHolder, CreateTunnel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): CreateTunnel {
        val repo = scope.get<DVPNRepository>()
        return CreateTunnel(repo)
    }
}
