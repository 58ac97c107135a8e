/*
 * Builds the NavDirections used to leave the stealth promo screen. Its two screen-specific actions
 * each wrap one action id in an ActionOnlyNavDirections, which carries no arguments. The remaining
 * functions forward to NavGraphXmlDirections, so the graph's global actions can also be reached
 * through this class. The private constructor leaves only the companion functions usable.
 */
package co.talrilio.dvpn.features.stealth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class StealthPromoFragmentDirections private constructor() {
  companion object {
    public fun actionStealthPromoFragmentToStealthPurchasesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthPromoFragment_to_stealthPurchasesFragment)

    public fun actionStealthPromoFragmentToStealthLoginNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthPromoFragment_to_stealth_login_nav_graph)

    public fun actionGlobalSplash(): NavDirections = NavGraphXmlDirections.actionGlobalSplash()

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
     * Both codes are passed on unchanged as the search destination's arguments.
     */
    public fun actionGlobalSearchFragment(continentCode: String, countryCode: String):
        NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    public fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
