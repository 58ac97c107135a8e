/*
 * Hands out the navigation graph's global actions from the force-update screen by forwarding each
 * call unchanged to NavGraphXmlDirections. Callers get a NavDirections for splash, home, loading,
 * payment, stealth, search, profile or force-update.
 */
package co.talrilio.dvpn.features.forceupdate

import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections

/**
 * The private constructor stops instances from being made, so these actions are reached only
 * through the companion object.
 */
class ForceUpdateFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalSplash(): NavDirections = NavGraphXmlDirections.actionGlobalSplash()

    public
        fun actionGlobalHomeFragment(): NavDirections = NavGraphXmlDirections.actionGlobalHomeFragment()

    public
        fun actionGlobalLoadingFragment(): NavDirections = NavGraphXmlDirections.actionGlobalLoadingFragment()

    public
        fun actionGlobalPaymentFragment(): NavDirections = NavGraphXmlDirections.actionGlobalPaymentFragment()

    public
        fun actionGlobalStealthPurchasesFragment(): NavDirections = NavGraphXmlDirections.actionGlobalStealthPurchasesFragment()

    public
        fun actionGlobalStealthPromoFragment(): NavDirections = NavGraphXmlDirections.actionGlobalStealthPromoFragment()

    /**
     * Both codes pass straight through as the search destination's arguments; this is the only
     * action here that takes any.
     */
    public fun actionGlobalSearchFragment(continentCode: String, countryCode: String):
        NavDirections = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    public
        fun actionGlobalProfileFragment(): NavDirections = NavGraphXmlDirections.actionGlobalProfileFragment()

    public
        fun actionGlobalForceUpdateFragment(): NavDirections = NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
