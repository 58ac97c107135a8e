/*
 * Creates a GetTunnelDuration use case for Koin by resolving the DVPNRepository from the supplied
 * scope and handing it to a newly constructed instance each time.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.GetTunnelDuration
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTunnelDurationFactory : Function2<Scope, ParametersHolder, GetTunnelDuration> {
    override fun invoke(scope: Scope, holder: ParametersHolder): GetTunnelDuration {
        val repo = scope.get<DVPNRepository>()
        return GetTunnelDuration(repo)
    }
}
