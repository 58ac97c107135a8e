/*
 * Creates SearchViewModel with fetchNodes resolved by type from the Koin scope, ignoring any
 * parameters passed at injection time.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.nodes.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SearchViewModelFactory: (
    Scope,
    ParametersHolder,
) -> SearchViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    SearchViewModel(
        fetchNodes = scope.get(),
    )
}
