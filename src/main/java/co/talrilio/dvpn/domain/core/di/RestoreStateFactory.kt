/*
 * Creates a RestoreState use case for Koin by resolving the DVPNRepository from the supplied scope
 * and handing it to the constructor on each invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.RestoreState
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestoreStateFactory : Function2<Scope, ParametersHolder, RestoreState> {
    override fun invoke(scope: Scope, holder: ParametersHolder): RestoreState {
        val repo = scope.get<DVPNRepository>()
        return RestoreState(repo)
    }
}
