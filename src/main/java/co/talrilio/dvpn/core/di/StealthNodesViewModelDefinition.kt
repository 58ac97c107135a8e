/*
 * Creates a StealthNodesViewModel around the FetchStealthNodes use case resolved from the Koin
 * scope. StealthCountriesViewModelDefinition resolves that same type.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.features.stealth.StealthNodesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StealthNodesViewModelDefinition : (Scope, ParametersHolder) -> StealthNodesViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = StealthNodesViewModel(
        fetchStealthNodes = scope.get<FetchStealthNodes>(),
    )

}
