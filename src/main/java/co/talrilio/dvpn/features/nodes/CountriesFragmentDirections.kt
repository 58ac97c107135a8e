/*
 * Builds the navigation requests that the countries screen can issue. Global actions are forwarded
 * to NavGraphXmlDirections, so this screen uses the same destination ids as every other screen
 * that calls them. The two local actions carry ids of their own. The request to the node list
 * packs the continent code, country code and country name into a Bundle, and
 * NodeListFragmentArgs.fromBundle later unpacks it by the same three keys.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

@Suppress("UNCHECKED_CAST","ClassName")
class CountriesFragmentDirections private constructor() {
  private data class ActionCountriesFragmentToNodeListFragment(
    val continentCode: String?,
    val countryCode: String?,
    val countryName: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_countriesFragment_to_nodeListFragment

    /**
     * A new Bundle is built on each read. Null codes are still stored with putString, so the key
     * exists and NodeListFragmentArgs.fromBundle accepts it instead of throwing for a missing
     * argument.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("continentCode", continentCode)
      result.putString("countryCode", countryCode)
      result.putString("countryName", countryName)
      return result
    }
  }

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

    fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?): NavDirections =
        NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    fun actionGlobalProfileFragment(): NavDirections = NavGraphXmlDirections.actionGlobalProfileFragment()

    fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()

    fun actionCountriesFragmentToNodeListFragment(
      continentCode: String?,
      countryCode: String?,
      countryName: String
    ): NavDirections = ActionCountriesFragmentToNodeListFragment(continentCode, countryCode,
        countryName)

    /**
     * Carries only the action id; no arguments travel with it.
     */
    fun actionCountriesFragmentToStealthCountriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_countriesFragment_to_stealthCountriesFragment)
  }
}
