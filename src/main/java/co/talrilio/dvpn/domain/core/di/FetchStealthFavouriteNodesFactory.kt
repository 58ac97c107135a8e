/*
 * Builds FetchStealthFavouriteNodes from a solar repository and a stealth cache repository, both
 * resolved from the Koin scope. It never reads the parameters holder, so the result depends only
 * on what the scope provides.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.FetchStealthFavouriteNodes
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because of its function-type shape, the object itself can be passed wherever a (Scope,
 * ParametersHolder) -> FetchStealthFavouriteNodes is expected.
 */
internal object FetchStealthFavouriteNodesFactory: (Scope, ParametersHolder) -> FetchStealthFavouriteNodes {
    /**
     * Gets both the solar and stealth cache repositories. Both definitions must be registered in
     * [scope].
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchStealthFavouriteNodes  = FetchStealthFavouriteNodes(
        solarRepository = scope.get<SolarRepository>(),
        stealthCacheRepository = scope.get<StealthCacheRepository>()
    )
}
