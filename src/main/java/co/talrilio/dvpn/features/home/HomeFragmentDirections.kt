/*
 * Builds the NavDirections for each navigation the home screen can start. Home-specific actions
 * wrap a fixed action id in ActionOnlyNavDirections, which carries no arguments. The global
 * actions delegate to NavGraphXmlDirections, so home reuses the graph-wide action ids.
 */
package co.talrilio.dvpn.features.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

/**
 * Only the companion's functions are meant to be used; the private constructor stops instances
 * being made.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment)

    fun actionHomeFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment)

    fun actionHomeFragmentToNodeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nodeSelectionFragment)

    fun actionHomeFragmentToStealthCountriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_stealthCountriesFragment)

    /**
     * The global actions add no logic of their own, so a change to a global action in the nav
     * graph shows up here without edits.
     */
    fun actionGlobalSplash(): NavDirections = NavGraphXmlDirections.actionGlobalSplash()

    fun actionGlobalHomeFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalHomeFragment()

    fun actionGlobalLoadingFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalLoadingFragment()

    fun actionGlobalPaymentFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalPaymentFragment()

    fun actionGlobalStealthPurchasesFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalStealthPurchasesFragment()

    fun actionGlobalStealthPromoFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalStealthPromoFragment()

    /**
     * This is the only action here with arguments; both codes are passed unchanged to
     * NavGraphXmlDirections.
     */
    fun actionGlobalSearchFragment(continentCode: String, countryCode: String): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections = NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
