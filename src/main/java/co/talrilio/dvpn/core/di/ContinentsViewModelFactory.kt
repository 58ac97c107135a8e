/*
 * Creates ContinentsViewModel with fetchDvpnCountries resolved by type from the Koin scope;
 * injection parameters are ignored and a missing binding throws.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.nodes.ContinentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContinentsViewModelFactory: (
    Scope,
    ParametersHolder,
) -> ContinentsViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    ContinentsViewModel(
        fetchDvpnCountries = scope.get(),
    )
}
