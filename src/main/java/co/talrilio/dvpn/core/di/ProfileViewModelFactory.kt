package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * appSharedPreferences is resolved by type like the use cases. A binding for it must be
 * registered, or creation fails.
 */
internal val ProfileViewModelFactory: (
    Scope,
    ParametersHolder,
) -> ProfileViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    ProfileViewModel(
        getAccount = scope.get(),
        fetchBalances = scope.get(),
        fetchProfile = scope.get(),
        logout = scope.get(),
        redeemCode = scope.get(),
        appSharedPreferences = scope.get(),
    )
}
