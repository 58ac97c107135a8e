/*
 * Exposes the navigation graph's global actions from the dvpn purchases screen. Each method
 * forwards to the matching NavGraphXmlDirections factory, and the private constructor leaves only
 * these companion methods. actionGlobalSearchFragment is the one method that takes arguments.
 */
package co.talrilio.dvpn.features.purchases.dvpn

import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections

class DvpnPurchasesFragmentDirections private constructor() {
  companion object {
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

    public
        /**
         * Continent code comes first and country code second, passed through unchanged in the same
         * order to the forwarded call.
         */
        fun actionGlobalSearchFragment(continentCode: String, countryCode: String): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    public fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
