/*
 * Exposes the navigation graph's global actions under this screen's name, so code here can
 * navigate without referring to the graph class. Each function passes its arguments unchanged to
 * the matching NavGraphXmlDirections action and returns that action.
 */
package co.talrilio.dvpn.features.nodes

import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class ContinentsFragmentDirections private constructor() {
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
     * Both codes are passed through in this order, continent first, then country.
     */
    fun actionGlobalSearchFragment(continentCode: String, countryCode: String):
        NavDirections = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode,
        countryCode)

    fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
