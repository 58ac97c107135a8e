/*
 * Creates a GetSessionState use case for Koin, backed by the UserRepository rather than the tunnel
 * repository, which is resolved from the supplied scope on every invocation.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.GetSessionState
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSessionStateFactory: Function2<Scope, ParametersHolder, GetSessionState> {
    override fun invoke(scope: Scope, holder: ParametersHolder): GetSessionState {
        val repo = scope.get<UserRepository>()
        return GetSessionState(repo)
    }
}
