/*
 * Gives the stealth nodes screen one place to get every NavDirections it can navigate with. The
 * single local action, to node selection, is an ActionOnlyNavDirections carrying only an action id
 * and no arguments. Every other function forwards unchanged to the matching global action in
 * NavGraphXmlDirections. The private constructor means the functions are reached only through the
 * companion object.
 */
package co.talrilio.dvpn.features.stealth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class StealthNodesFragmentDirections private constructor() {
  companion object {
    fun actionStealthNodesFragmentToNodeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthNodesFragment_to_nodeSelectionFragment)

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
     * Both codes are passed through as given, and either may be null.
     */
    fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
