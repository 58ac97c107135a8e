package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.stealth.StealthRestorePurchase
import co.talrilio.dvpn.features.purchases.stealth.restore.RestorePurchaseViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestorePurchaseViewModelDefinition : (Scope, ParametersHolder) -> RestorePurchaseViewModel {

    /**
     * StealthRestorePurchase is what gets resolved, and the constructor parameter
     * stealthRestorePurchase receives that stealth use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RestorePurchaseViewModel(
        stealthRestorePurchase = scope.get<StealthRestorePurchase>(),
    )

}
