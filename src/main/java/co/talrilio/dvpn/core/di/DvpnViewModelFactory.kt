/*
 * Builds DvpnViewModel from thirteen collaborators, each resolved by type from the Koin scope,
 * while ignoring injection parameters; any one lacking a registered definition makes creation
 * throw. Named arguments tie each resolved value to its parameter, so reordering the constructor
 * does not break this call.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.home.DvpnViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DvpnViewModelFactory: (
    Scope,
    ParametersHolder,
) -> DvpnViewModel = {
        scope: Scope,
        _: ParametersHolder,
    ->
    DvpnViewModel(
        fetchWalletStats = scope.get(),
        fetchLastConnectedNode = scope.get(),
        getTunnel = scope.get(),
        setTunnelState = scope.get(),
        getTunnelDuration = scope.get(),
        fetchQuota = scope.get(),
        getOwnIP = scope.get(),
        connectToNode = scope.get(),
        cancelSubscriptionToNode = scope.get(),
        getVpnServiceIntent = scope.get(),
        resetConnectionBackoff = scope.get(),
        registerWallet = scope.get(),
        getAccount = scope.get(),
    )
}
