/*
 * Creates a StealthFavouriteNodesViewModel with the single FetchStealthFavouriteNodes use case,
 * resolved from the Koin scope at the moment this function is invoked.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.stealth.FetchStealthFavouriteNodes
import co.talrilio.dvpn.features.stealth.StealthFavouriteNodesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StealthFavouriteNodesViewModelDefinition : (Scope, ParametersHolder) -> StealthFavouriteNodesViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = StealthFavouriteNodesViewModel(
        fetchStealthFavouriteNodes = scope.get<FetchStealthFavouriteNodes>(),
    )

}
