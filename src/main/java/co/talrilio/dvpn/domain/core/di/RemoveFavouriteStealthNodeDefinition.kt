/*
 * Supplies Koin with a RemoveFavouriteStealthNode backed by the StealthCacheRepository resolved
 * from the requesting scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.stealth.RemoveFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object RemoveFavouriteStealthNodeDefinition :
    Function2<Scope, ParametersHolder, RemoveFavouriteStealthNode> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RemoveFavouriteStealthNode {
        // The parameters go unused, and a new instance is built on each invocation.
        return RemoveFavouriteStealthNode(
            scope.get<StealthCacheRepository>()
        )
    }
}
