/*
 * Builds the navigation actions reachable from the settings screen. The private constructor leaves
 * only the companion's factory functions. The one settings-specific action wraps its action id
 * with no arguments, while every global action delegates to NavGraphXmlDirections.
 */
package co.talrilio.dvpn.features.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionSettingsFragmentToChangeDnsDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_changeDnsDialog)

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
     * Passes the continent and country codes through unchanged to the global search action.
     */
    fun actionGlobalSearchFragment(continentCode: String, countryCode: String): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
