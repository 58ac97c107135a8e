/*
 * A Koin factory for the keyword-generation view model, which takes its GenerateKeywords use case
 * from the scope.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.wallet.GenerateKeywords
import co.talrilio.dvpn.features.auth.GenerateKeywordsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GenerateKeywordsViewModelDefinition : (Scope, ParametersHolder) -> GenerateKeywordsViewModel {

    /**
     * The parameters go unused; scope.get throws when no GenerateKeywords is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GenerateKeywordsViewModel(
        generateKeywords = scope.get<GenerateKeywords>()
    )

}
