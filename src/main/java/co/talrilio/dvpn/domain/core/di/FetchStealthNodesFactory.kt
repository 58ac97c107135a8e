package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchStealthNodesFactory: (Scope, ParametersHolder) -> FetchStealthNodes {
    /**
     * Wired the same way as FetchStealthNodesById, with the same two repositories. Changing either
     * registration affects both use cases.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FetchStealthNodes = FetchStealthNodes(
        solarRepository = p1.get<SolarRepository>(),
        stealthCacheRepository = p1.get<StealthCacheRepository>(),
    )
}
