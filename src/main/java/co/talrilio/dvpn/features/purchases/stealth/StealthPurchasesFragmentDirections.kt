/*
 * Supplies NavDirections for leaving the stealth purchases screen. Two actions are local to this
 * screen and are built from bare action ids with no arguments. The global actions delegate to
 * NavGraphXmlDirections, so this screen can reach them through its own directions class. The
 * private constructor leaves the companion functions as the only entry point.
 */
package co.talrilio.dvpn.features.purchases.stealth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class StealthPurchasesFragmentDirections private constructor() {
    companion object {
        fun actionStealthPurchasesFragmentToStealthCountriesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_stealthPurchasesFragment_to_stealthCountriesFragment)

        fun actionStealthPurchasesFragmentToNodeSelectionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_stealthPurchasesFragment_to_nodeSelectionFragment)

        fun actionGlobalSplash(): NavDirections = NavGraphXmlDirections.actionGlobalSplash()

        fun actionGlobalHomeFragment(): NavDirections = NavGraphXmlDirections.actionGlobalHomeFragment()

        fun actionGlobalLoadingFragment(): NavDirections = NavGraphXmlDirections.actionGlobalLoadingFragment()

        fun actionGlobalPaymentFragment(): NavDirections = NavGraphXmlDirections.actionGlobalPaymentFragment()

        fun actionGlobalStealthPurchasesFragment(): NavDirections = NavGraphXmlDirections.actionGlobalStealthPurchasesFragment()

        fun actionGlobalStealthPromoFragment(): NavDirections = NavGraphXmlDirections.actionGlobalStealthPromoFragment()

        /**
         * Only the search action carries arguments, and it passes the continent and country codes
         * through unchanged.
         */
        fun actionGlobalSearchFragment(continentCode: String, countryCode: String): NavDirections = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

        fun actionGlobalProfileFragment(): NavDirections = NavGraphXmlDirections.actionGlobalProfileFragment()

        fun actionGlobalForceUpdateFragment(): NavDirections = NavGraphXmlDirections.actionGlobalForceUpdateFragment()
    }
}
