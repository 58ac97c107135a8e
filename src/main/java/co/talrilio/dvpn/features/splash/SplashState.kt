/*
 * Holds account presence and the loading-screen flag that together pick the splash destination.
 */
package co.talrilio.dvpn.features.splash

data class SplashState(
    val hasAccount: Boolean,
    val isLoadingScreenVisible: Boolean,
)
