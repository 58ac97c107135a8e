package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.CancelSubscriptionToNode
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same wiring as SubscribeToNode but without SolarRepository. [parameters] is never read, so
 * caller-supplied parameters have no effect on the built instance.
 */
internal object CancelSubscriptionToNodeFactory: (Scope, ParametersHolder) -> CancelSubscriptionToNode {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CancelSubscriptionToNode = CancelSubscriptionToNode(
        hubRemoteRepository = scope.get<HubRemoteRepository>(),
        hubCacheRepository = scope.get<HubCacheRepository>(),
        walletRepository = scope.get<WalletRepository>()
    )
}
