/*
 * Builds FetchStealthSubscription from the SolarRepository in the given Koin scope, and does not
 * read the parameters holder.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.FetchStealthSubscription

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchStealthSubscriptionFactory: (Scope, ParametersHolder) -> FetchStealthSubscription {
    /**
     * Throws if the scope has no SolarRepository definition, so no FetchStealthSubscription is
     * created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchStealthSubscription = FetchStealthSubscription(
        solarRepository = scope.get<SolarRepository>()
    )
}
