/*
 * Lists the navigation requests that the node list screen can issue. The global ones forward
 * unchanged to NavGraphXmlDirections and give the same results as the matching methods on the
 * countries screen. The two local ones wrap an action id with no arguments in
 * ActionOnlyNavDirections.
 */
package co.talrilio.dvpn.features.nodes

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class NodeListFragmentDirections private constructor() {
  companion object {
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
     * Both codes are nullable and are passed straight through to the global search action.
     */
    fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections = NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()


    fun actionNodeListFragmentToStealthCountriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nodeListFragment_to_stealthCountriesFragment)

    /**
     * Unlike the route from the countries screen to the node list, this move to the node selection
     * screen sends no country data.
     */
    fun actionNodeListFragmentToNodeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nodeListFragment_to_nodeSelectionFragment)
  }
}
