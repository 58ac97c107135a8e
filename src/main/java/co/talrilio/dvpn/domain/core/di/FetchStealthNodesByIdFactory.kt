/*
 * Builds FetchStealthNodesById from a SolarRepository and a StealthCacheRepository taken from the
 * given Koin scope. It never reads the parameters holder, so the built instance depends only on
 * the scope's definitions.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodesById
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object, one instance serves every scope, and since it holds no fields, separate calls do
 * not affect each other.
 */
internal object FetchStealthNodesByIdFactory: (Scope, ParametersHolder) -> FetchStealthNodesById {
    /**
     * Pairs SolarRepository with StealthCacheRepository. Both must resolve from [scope],
     * otherwise construction throws before FetchStealthNodesById exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchStealthNodesById = FetchStealthNodesById(
        solarRepository = scope.get<SolarRepository>(),
        stealthCacheRepository = scope.get<StealthCacheRepository>()
    )
}
