/*
 * Creates FetchSubscribedNodes for Koin by resolving three repositories from one scope: the hub
 * remote source, the Solar repository and the hub cache.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.FetchSubscribedNodes
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchSubscribedNodesFactory : Function2<Scope, ParametersHolder, FetchSubscribedNodes> {
    override fun invoke(scope: Scope, holder: ParametersHolder): FetchSubscribedNodes {
        val remoteRepo = scope.get<HubRemoteRepository>()
        val solarRepo = scope.get<SolarRepository>()
        val cacheRepo = scope.get<HubCacheRepository>()
        // Arguments are positional, so this order must keep matching the FetchSubscribedNodes
        // constructor; if any of the three lookups has no definition, Koin raises an error before
        // construction.
        return FetchSubscribedNodes(remoteRepo, solarRepo, cacheRepo)
    }
}
