/*
 * Assembles a StealthCountriesViewModel from three use cases resolved in the Koin scope:
 * FetchStealthCountries, GetStealthFavouritesCount and FetchStealthNodes.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.stealth.FetchStealthCountries
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.domain.features.stealth.GetStealthFavouritesCount
import co.talrilio.dvpn.features.stealth.StealthCountriesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StealthCountriesViewModelDefinition : (Scope, ParametersHolder) -> StealthCountriesViewModel {

    /**
     * FetchStealthNodes is the same type StealthNodesViewModelDefinition resolves, so both view
     * models get whatever instance the scope's binding for it yields.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StealthCountriesViewModel(
        fetchStealthCountries = scope.get<FetchStealthCountries>(),
        getStealthFavouritesCount = scope.get<GetStealthFavouritesCount>(),
        fetchStealthNodes = scope.get<FetchStealthNodes>(),
    )

}
