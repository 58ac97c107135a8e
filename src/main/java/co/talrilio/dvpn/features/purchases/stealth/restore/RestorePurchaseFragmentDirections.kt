/*
 * Collects the navigation actions that can be taken from the restore purchase screen as
 * NavDirections factories. Only actionRestorePurchaseFragmentToNodeSelectionFragment is specific
 * to this screen; every other function passes through to NavGraphXmlDirections, so callers reach
 * all of them through one class.
 */
package co.talrilio.dvpn.features.purchases.stealth.restore

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class RestorePurchaseFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id and no arguments; the fragment's back handler uses it.
     */
    public fun actionRestorePurchaseFragmentToNodeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_restorePurchaseFragment_to_nodeSelectionFragment)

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

    /**
     * Both codes are passed to the global search action unchanged.
     */
    public fun actionGlobalSearchFragment(continentCode: String, countryCode: String): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    public fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
