/*
 * Creates SettingsViewModel with deleteTunnel resolved by type from the Koin scope, ignoring any
 * parameters passed at injection.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SettingsViewModelFactory: (
    Scope,
    ParametersHolder,
) -> SettingsViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    SettingsViewModel(
        deleteTunnel = scope.get(),
    )
}
