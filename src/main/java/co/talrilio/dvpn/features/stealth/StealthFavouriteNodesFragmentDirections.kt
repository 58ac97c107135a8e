/*
 * Builds NavDirections for leaving the stealth favourites screen. Only the node selection action
 * is built here from a resource id; every other function forwards unchanged to
 * NavGraphXmlDirections.
 */
package co.talrilio.dvpn.features.stealth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

/**
 * The private constructor stops instances from being made, so callers use the companion functions
 * directly.
 */
class StealthFavouriteNodesFragmentDirections private constructor() {
  companion object {
    /**
     * Holds only the action id and no arguments, so the destination receives an empty argument
     * bundle.
     */
    fun actionStealthFavouritesFragmentToNodeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthFavouritesFragment_to_nodeSelectionFragment)

    fun actionGlobalSplash(): NavDirections = NavGraphXmlDirections.actionGlobalSplash()

    fun actionGlobalHomeFragment(): NavDirections = NavGraphXmlDirections.actionGlobalHomeFragment()

    fun actionGlobalLoadingFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalLoadingFragment()

    fun actionGlobalPaymentFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalPaymentFragment()

    fun actionGlobalStealthPurchasesFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalStealthPurchasesFragment()

    fun actionGlobalStealthPromoFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalStealthPromoFragment()

    /**
     * Either code may be null and is forwarded as given, with no check or default applied here.
     */
    fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections = NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
