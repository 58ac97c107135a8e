/*
 * Creates a CreateAccountViewModel and hands it the GenerateSentinelAccount use case resolved from
 * the Koin scope. The lookup throws if no definition of that type is registered.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.wallet.GenerateSentinelAccount
import co.talrilio.dvpn.features.auth.withoutsolar.create.CreateAccountViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateAccountViewModelDefinition : (Scope, ParametersHolder) -> CreateAccountViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = CreateAccountViewModel(
        generateSentinelAccount = scope.get<GenerateSentinelAccount>(),
    )

}
