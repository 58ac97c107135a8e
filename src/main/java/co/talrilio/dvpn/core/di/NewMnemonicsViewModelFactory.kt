/*
 * Creates NewMnemonicsViewModel with newMnemonics resolved by type from the Koin scope; injection
 * parameters are ignored, and resolution throws if no definition exists.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.auth.signin.newmnemonics.NewMnemonicsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NewMnemonicsViewModelFactory: (
    Scope,
    ParametersHolder,
) -> NewMnemonicsViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    NewMnemonicsViewModel(
        newMnemonics = scope.get(),
    )
}
