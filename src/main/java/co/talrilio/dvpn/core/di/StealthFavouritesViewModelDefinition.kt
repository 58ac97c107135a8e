/*
 * Builds a StealthFavouritesViewModel from AddFavouriteStealthNode and RemoveFavouriteStealthNode,
 * both looked up in the Koin scope.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.stealth.AddFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.RemoveFavouriteStealthNode
import co.talrilio.dvpn.features.stealth.StealthFavouritesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StealthFavouritesViewModelDefinition : (Scope, ParametersHolder) -> StealthFavouritesViewModel {

    /**
     * The two lookups run in argument order, so if both types are unbound, the failure names
     * AddFavouriteStealthNode first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StealthFavouritesViewModel(
        addFavouriteStealthNode = scope.get<AddFavouriteStealthNode>(),
        removeFavouriteStealthNode = scope.get<RemoveFavouriteStealthNode>(),
    )

}
