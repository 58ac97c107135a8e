package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.ConnectToNode
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectToNodeFactory: (Scope, ParametersHolder) -> ConnectToNode {
    /**
     * Of these factories, only ConnectToNode pulls in DVPNRepository. That definition must be
     * loaded into Koin before this resolves.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ConnectToNode  = ConnectToNode(
        hubRepository = p1.get<HubRemoteRepository>(),
        walletRepository = p1.get<WalletRepository>(),
        cacheRepository = p1.get<HubCacheRepository>(),
        dvpnRepository = p1.get<DVPNRepository>()
    )
}
