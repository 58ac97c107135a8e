/*
 * Builds FetchStealthNodes from the solar repository and the stealth cache repository in the given
 * Koin scope, and ignores any parameters.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchStealthNodesFactory: (Scope, ParametersHolder) -> FetchStealthNodes {
    /**
     * The solar lookup runs first, so if both definitions are missing, the SolarRepository failure
     * is the one raised.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchStealthNodes = FetchStealthNodes(
        solarRepository = scope.get<SolarRepository>(),
        stealthCacheRepository = scope.get<StealthCacheRepository>(),
    )
}
