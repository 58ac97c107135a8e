/*
 * Creates a SplashViewModel from the GetAccount use case and AppSharedPreferences resolved in the
 * Koin scope. AppSharedPreferences in turn needs a Context from that scope.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.core.platform.util.AppSharedPreferences
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.features.splash.SplashViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : (Scope, ParametersHolder) -> SplashViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = SplashViewModel(
        getAccount = scope.get<GetAccount>(),
        appSharedPreferences = scope.get<AppSharedPreferences>()
    )

}
