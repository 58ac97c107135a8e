/*
 * Exposes the navigation graph's global actions to the support screen, each as a companion
 * function returning whatever the matching NavGraphXmlDirections function builds.
 */
package co.talrilio.dvpn.features.support

import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections

/**
 * The private constructor stops any instance from being made, so callers use the companion
 * functions directly.
 */
class SupportFragmentDirections private constructor() {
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
     * Both codes are nullable and are passed on unchanged and in the same order, so a null stays
     * null in the built directions.
     */
    fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
