/*
 * Gives the search filter dialog access to the app-wide navigation actions. Each function forwards
 * to NavGraphXmlDirections and returns its NavDirections unchanged.
 */
package co.talrilio.dvpn.features.nodes.search

import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections

/**
 * The private constructor means the class is never instantiated, so callers use only the companion
 * functions.
 */
class SearchFilterDialogDirections private constructor() {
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
     * The only action here that takes arguments. Both codes may be null and are passed through as
     * given.
     */
    fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
