/*
 * Builds a LoadingViewModel from a FetchSubscribedNodes use case and AppSharedPreferences, both
 * resolved from the Koin scope.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.core.platform.util.AppSharedPreferences
import co.talrilio.dvpn.domain.features.solar.FetchSubscribedNodes
import co.talrilio.dvpn.features.loading.LoadingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadingViewModelDefinition : (Scope, ParametersHolder) -> LoadingViewModel {

    /**
     * The constructor parameter is named getSubscribedNodes, but it receives the
     * FetchSubscribedNodes instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LoadingViewModel(
        getSubscribedNodes = scope.get<FetchSubscribedNodes>(),
        appSharedPreferences = scope.get<AppSharedPreferences>()
    )

}
