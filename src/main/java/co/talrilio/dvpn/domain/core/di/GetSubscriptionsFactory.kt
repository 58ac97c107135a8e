package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.GetSubscriptions
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambda. [parameters] is ignored, so values passed with parametersOf never reach
 * GetSubscriptions.
 */
internal object GetSubscriptionsFactory: (Scope, ParametersHolder) -> GetSubscriptions {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSubscriptions = GetSubscriptions(
        hubRepository = scope.get<HubRemoteRepository>()
    )
}
