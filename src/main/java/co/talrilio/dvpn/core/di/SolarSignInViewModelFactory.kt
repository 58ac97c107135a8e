/*
 * Creates SolarSignInViewModel with signIn resolved by type from the Koin scope; injection
 * parameters are ignored and a missing binding throws.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.auth.signin.SolarSignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SolarSignInViewModelFactory: (
    Scope,
    ParametersHolder,
) -> SolarSignInViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    SolarSignInViewModel(
        signIn = scope.get(),
    )
}
