/*
 * Creates a GetTunnelStatistics use case for Koin by resolving the DVPNRepository from the
 * supplied scope and handing it to a newly constructed instance each time.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.GetTunnelStatistics
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTunnelStatisticsFactory : Function2<Scope, ParametersHolder, GetTunnelStatistics> {
    override fun invoke(scope: Scope, holder: ParametersHolder): GetTunnelStatistics {
        val repo = scope.get<DVPNRepository>()
        return GetTunnelStatistics(repo)
    }
}
