/*
 * Builds the NavDirections used to leave the splash screen. The two splash-specific actions wrap
 * an action id in ActionOnlyNavDirections, so they carry no arguments. Every other function
 * forwards to the matching NavGraphXmlDirections global action. The private constructor leaves the
 * companion functions as the only entry point.
 */
package co.talrilio.dvpn.features.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class SplashFragmentDirections private constructor() {
  companion object {
    public fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)

    /**
     * The fragment uses this both for a missing account and in its failure handler, so both cases
     * land on the same destination.
     */
    public fun actionSplashFragmentToLoginGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_loginGraph)

    public fun actionGlobalSplash(): NavDirections =
        NavGraphXmlDirections.actionGlobalSplash()

    public fun actionGlobalHomeFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalHomeFragment()

    public fun actionGlobalLoadingFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalLoadingFragment()

    public fun actionGlobalPaymentFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalPaymentFragment()

    public fun actionGlobalStealthPurchasesFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalStealthPurchasesFragment()

    public fun actionGlobalStealthPromoFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalStealthPromoFragment()

    /**
     * Passes both codes through unchanged as the search destination's arguments.
     */
    public fun actionGlobalSearchFragment(continentCode: String, countryCode: String): NavDirections
        = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    public fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
