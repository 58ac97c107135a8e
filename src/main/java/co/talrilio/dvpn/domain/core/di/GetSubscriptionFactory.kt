/*
 * Builds GetSubscription from the HubRemoteRepository in the given Koin scope, and ignores any
 * parameters.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.GetSubscription
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSubscriptionFactory: (Scope, ParametersHolder) -> GetSubscription {
    /**
     * Only the remote hub repository is passed in, so this use case gets no cache or wallet
     * repository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSubscription = GetSubscription(
        hubRepository = scope.get<HubRemoteRepository>()
    )
}
