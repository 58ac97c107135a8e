/*
 * Creates a StealthPromoViewModel from the GetSessionState use case found in the Koin scope.
 * StealthStateViewModelDefinition resolves the same type.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.solar.GetSessionState
import co.talrilio.dvpn.features.stealth.StealthPromoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StealthPromoViewModelDefinition : (Scope, ParametersHolder) -> StealthPromoViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = StealthPromoViewModel(
        getSessionState = scope.get<GetSessionState>(),
    )

}
