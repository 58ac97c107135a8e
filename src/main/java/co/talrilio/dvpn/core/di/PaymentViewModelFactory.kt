/*
 * Creates PaymentViewModel with subscribeToNode resolved by type from the Koin scope, ignoring any
 * parameters passed at injection.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.payment.PaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PaymentViewModelFactory: (
    Scope,
    ParametersHolder,
) -> PaymentViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    PaymentViewModel(
        subscribeToNode = scope.get(),
    )
}
