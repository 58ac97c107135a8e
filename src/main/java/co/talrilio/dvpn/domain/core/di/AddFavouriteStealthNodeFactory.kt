/*
 * Builds an AddFavouriteStealthNode whose single dependency, a StealthCacheRepository, comes from
 * the given Koin scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.stealth.AddFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddFavouriteStealthNodeFactory: (Scope, ParametersHolder) -> AddFavouriteStealthNode {
    /**
     * The parameters holder is never read, and the lookup throws if the scope has no
     * StealthCacheRepository definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddFavouriteStealthNode = AddFavouriteStealthNode(
        stealthCacheRepository = scope.get<StealthCacheRepository>()
    )
}
