package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodesById
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchStealthNodesByIdFactory: (Scope, ParametersHolder) -> FetchStealthNodesById {
    /**
     * Pairs SolarRepository with StealthCacheRepository. Both must resolve from scope p1,
     * otherwise construction throws before FetchStealthNodesById exists.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FetchStealthNodesById = FetchStealthNodesById(
        solarRepository = p1.get<SolarRepository>(),
        stealthCacheRepository = p1.get<StealthCacheRepository>()
    )
}
