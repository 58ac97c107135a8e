/*
 * Navigation actions for the payment screen, exposed through a companion object behind a private
 * constructor so the class is never instantiated. Each action forwards to the matching global
 * action on NavGraphXmlDirections.
 */
package co.talrilio.dvpn.features.payment

import co.talrilio.dvpn.NavGraphXmlDirections

class PaymentFragmentDirections private constructor() {
    companion object {

        fun actionGlobalSplash() = NavGraphXmlDirections.actionGlobalSplash()

        fun actionGlobalHomeFragment() = NavGraphXmlDirections.actionGlobalHomeFragment()

        fun actionGlobalLoadingFragment() = NavGraphXmlDirections.actionGlobalLoadingFragment()

        fun actionGlobalPaymentFragment() = NavGraphXmlDirections.actionGlobalPaymentFragment()

        fun actionGlobalStealthPurchasesFragment() = NavGraphXmlDirections.actionGlobalStealthPurchasesFragment()

        fun actionGlobalStealthPromoFragment() = NavGraphXmlDirections.actionGlobalStealthPromoFragment()

        /**
         * The two region codes pass through unchanged as the search action's arguments.
         */
        fun actionGlobalSearchFragment(continentCode: String, countryCode: String) = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

        fun actionGlobalProfileFragment() = NavGraphXmlDirections.actionGlobalProfileFragment()

        fun actionGlobalForceUpdateFragment() = NavGraphXmlDirections.actionGlobalForceUpdateFragment()
    }
}
