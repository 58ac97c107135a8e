/*
 * Gives the subscribed list screen only the app-wide routes. Each method calls the same
 * NavGraphXmlDirections method as its namesake on the node selection screen. No arguments are
 * built here apart from the two nullable codes that the search route forwards. The private
 * constructor leaves the companion object as the only way in.
 */
package co.talrilio.dvpn.features.nodes

import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections

class SubscribedListFragmentDirections private constructor() {
  companion object {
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

    public fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?):
        NavDirections = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    public fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
