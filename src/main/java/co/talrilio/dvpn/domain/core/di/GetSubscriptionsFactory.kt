package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.GetSubscriptions
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambda. p2 is ignored, so parameters passed with parametersOf never reach
 * GetSubscriptions.
 */
internal object GetSubscriptionsFactory: (Scope, ParametersHolder) -> GetSubscriptions {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSubscriptions = GetSubscriptions(
        hubRepository = p1.get<HubRemoteRepository>()
    )
}
