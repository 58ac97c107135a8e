/*
 * Creates RecoverAccountViewModel with restoreAccount resolved by type from the Koin scope;
 * injection parameters are ignored and a missing binding throws.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.auth.withoutsolar.recover.RecoverAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RecoverAccountViewModelFactory: (
    Scope,
    ParametersHolder,
) -> RecoverAccountViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    RecoverAccountViewModel(
        restoreAccount = scope.get(),
    )
}
