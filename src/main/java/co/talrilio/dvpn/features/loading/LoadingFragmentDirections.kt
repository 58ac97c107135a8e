/*
 * Gives the loading screen its navigation actions by forwarding each call to the matching global
 * action in NavGraphXmlDirections. The class cannot be instantiated, so callers use the companion
 * functions directly, as handleFinished does with actionGlobalHomeFragment.
 */
package co.talrilio.dvpn.features.loading

import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections

class LoadingFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSplash(): NavDirections =
            NavGraphXmlDirections.actionGlobalSplash()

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
         * Passes the continent and country codes through unchanged and in the same order as the
         * search action's arguments.
         */
        fun actionGlobalSearchFragment(continentCode: String, countryCode: String):
            NavDirections =
                NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

        fun actionGlobalProfileFragment(): NavDirections =
            NavGraphXmlDirections.actionGlobalProfileFragment()

        fun actionGlobalForceUpdateFragment(): NavDirections =
            NavGraphXmlDirections.actionGlobalForceUpdateFragment()
    }
}
