/*
 * Creates a CheckIfUserCanUsePayments for Koin by resolving the SolarRepository from the given
 * scope, so every invocation constructs a fresh use case around whatever repository that scope
 * supplies.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.CheckIfUserCanUsePayments
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckIfUserCanUsePaymentsFactory : Function2<Scope, ParametersHolder, CheckIfUserCanUsePayments> {
    override fun invoke(scope: Scope, holder: ParametersHolder): CheckIfUserCanUsePayments {
        val repo = scope.get<SolarRepository>()
        return CheckIfUserCanUsePayments(repo)
    }
}
