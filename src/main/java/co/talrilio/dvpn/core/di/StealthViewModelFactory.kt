/*
 * Builds StealthViewModel from nine collaborators resolved by type from the Koin scope, ignoring
 * injection parameters; getOwnIP, resetConnectionBackoff and isStealthNodeConnected are also
 * requested by other factories here.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.home.StealthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val StealthViewModelFactory: (Scope, ParametersHolder) -> StealthViewModel = { scope, _ ->
    StealthViewModel(
        startStealthTunnel = scope.get(),
        stopStealthTunnel = scope.get(),
        fetchStealthSubscription = scope.get(),
        createStealthClient = scope.get(),
        isStealthTunnelActive = scope.get(),
        isStealthNodeConnected = scope.get(),
        resetConnectionBackoff = scope.get(),
        prepareVpnTunnelService = scope.get(),
        getOwnIP = scope.get(),
    )
}
