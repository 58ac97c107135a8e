/*
 * Exposes the navigation graph's global actions from this screen's directions class. Each
 * companion function forwards to the matching NavGraphXmlDirections call and returns its
 * NavDirections unchanged. The private constructor leaves the companion functions as the only way
 * to use the class.
 */
package co.talrilio.dvpn.features.changedns

import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections

class ChangeDnsFragmentDirections private constructor() {
  companion object {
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
     * Both codes pass straight through as the action's arguments, in the same order.
     */
    fun actionGlobalSearchFragment(continentCode: String, countryCode: String): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
