/*
 * Builds a SubscribeToNode use case from four repositories taken from the given Koin scope: the
 * remote hub, the hub cache, the solar and the wallet repository. Among these factories, only this
 * one combines the hub, solar and wallet repositories.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.SubscribeToNode
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscribeToNodeFactory: (Scope, ParametersHolder) -> SubscribeToNode {
    /**
     * Parameters are ignored, and the four lookups run in the order written, so the first type
     * with no definition stops construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscribeToNode = SubscribeToNode(
        hubRepository = scope.get<HubRemoteRepository>(),
        cacheRepository = scope.get<HubCacheRepository>(),
        solarRepository = scope.get<SolarRepository>(),
        walletRepository = scope.get<WalletRepository>()
    )
}
