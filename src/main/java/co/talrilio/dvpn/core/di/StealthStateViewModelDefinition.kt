/*
 * Creates a StealthStateViewModel from FetchStealthSubscription and GetSessionState resolved in
 * the Koin scope. The lookups run in argument order, so a missing FetchStealthSubscription binding
 * fails first.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.solar.GetSessionState
import co.talrilio.dvpn.domain.features.stealth.FetchStealthSubscription
import co.talrilio.dvpn.features.stealth.StealthStateViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StealthStateViewModelDefinition : (Scope, ParametersHolder) -> StealthStateViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = StealthStateViewModel(
        fetchStealthSubscription = scope.get<FetchStealthSubscription>(),
        getSessionState = scope.get<GetSessionState>(),
    )

}
