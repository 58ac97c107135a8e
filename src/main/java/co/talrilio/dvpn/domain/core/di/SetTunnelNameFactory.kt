/*
 * Creates a SetTunnelName use case for Koin by resolving the DVPNRepository from the supplied
 * scope and handing it to the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.SetTunnelName
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetTunnelNameFactory : Function2<Scope, ParametersHolder, SetTunnelName> {
    override fun invoke(scope: Scope, holder: ParametersHolder): SetTunnelName {
        val repo = scope.get<DVPNRepository>()
        return SetTunnelName(repo)
    }
}
