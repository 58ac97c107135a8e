/*
 * Creates IsNodeConnectedViewModel from getTunnel and isStealthNodeConnected, resolved by type
 * from the Koin scope; both types are also requested by the Dvpn and Stealth factories.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.home.IsNodeConnectedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val IsNodeConnectedViewModelFactory: (
    Scope,
    ParametersHolder,
) -> IsNodeConnectedViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    IsNodeConnectedViewModel(
        getTunnel = scope.get(),
        isStealthNodeConnected = scope.get(),
    )
}
