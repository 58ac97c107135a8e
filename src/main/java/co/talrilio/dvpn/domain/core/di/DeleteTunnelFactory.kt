/*
 * Creates a DeleteTunnel use case for Koin by resolving the DVPNRepository from the supplied scope
 * and handing it to the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.DeleteTunnel
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteTunnelFactory : Function2<Scope, ParametersHolder, DeleteTunnel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): DeleteTunnel {
        val repo = scope.get<DVPNRepository>()
        return DeleteTunnel(repo)
    }
}
