/*
 * Supplies Koin with a StealthRestorePurchase whose SolarRepository, not a stealth repository,
 * comes from the requesting scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.StealthRestorePurchase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object StealthRestorePurchaseDefinition :
    Function2<Scope, ParametersHolder, StealthRestorePurchase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): StealthRestorePurchase {
        // Nothing is read from the parameters, and each call builds a fresh instance.
        return StealthRestorePurchase(
            scope.get<SolarRepository>()
        )
    }
}
