/*
 * Builds a ConnectToNode use case from four repositories taken from the given Koin scope: the
 * remote hub, the hub cache, the wallet and the DVPN repository. The object keeps no fields, so
 * each call does a fresh set of scope lookups.
 */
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
     * Parameters are ignored. The named arguments are evaluated in the order written, so a missing
     * definition for an earlier repository fails before later ones are tried.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectToNode  = ConnectToNode(
        hubRepository = scope.get<HubRemoteRepository>(),
        walletRepository = scope.get<WalletRepository>(),
        cacheRepository = scope.get<HubCacheRepository>(),
        dvpnRepository = scope.get<DVPNRepository>()
    )
}
