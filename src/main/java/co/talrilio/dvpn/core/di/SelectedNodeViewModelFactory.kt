/*
 * Creates SelectedNodeViewModel with resolveSelectedNode resolved by type from the Koin scope;
 * injection parameters are ignored and a missing binding throws.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SelectedNodeViewModelFactory: (
    Scope,
    ParametersHolder,
) -> SelectedNodeViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    SelectedNodeViewModel(
        resolveSelectedNode = scope.get(),
    )
}
