package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.GetOwnIP
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves only HubRemoteRepository from the scope. Any values in [parameters] are discarded.
 */
internal object GetOwnIPFactory: (Scope, ParametersHolder) -> GetOwnIP {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetOwnIP = GetOwnIP(
        hubRepository = scope.get<HubRemoteRepository>()
    )
}
