/*
 * Creates a GetDefaultDns use case for Koin by resolving the DVPNRepository from the supplied
 * scope and passing it to the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.GetDefaultDns
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDefaultDnsFactory : Function2<Scope, ParametersHolder, GetDefaultDns> {
    override fun invoke(scope: Scope, holder: ParametersHolder): GetDefaultDns {
        val repo = scope.get<DVPNRepository>()
        return GetDefaultDns(repo)
    }
}
