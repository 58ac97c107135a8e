/*
 * Creates SearchFilterViewModel through its no-argument constructor, ignoring both the Koin scope
 * and any parameters passed at injection.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.nodes.search.SearchFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SearchFilterViewModelFactory: (
    Scope,
    ParametersHolder,
) -> SearchFilterViewModel = {
        _: Scope,
        _: ParametersHolder,
    ->
    SearchFilterViewModel()
}
