/*
 * Builds the NavDirections that lead away from the node selection screen. The countries route
 * packs a continent code and name into a Bundle. The stealth countries route carries only its
 * action id. Every global route is forwarded to NavGraphXmlDirections, so screens share one
 * definition. The private constructor leaves the companion object as the only entry point.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class NodeSelectionFragmentDirections private constructor() {
  /**
   * Holds the two continent values for the countries route; as a data class, instances with equal
   * values compare equal.
   */
  private data class ActionNodeSelectionFragmentToCountriesFragment(
    val continentCode: String,
    val continentName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_nodeSelectionFragment_to_countriesFragment

    /**
     * A new Bundle is built on every read, so a receiver changing one Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each value is stored under a key equal to its property name, so a lookup under any other
        // key finds nothing.
        result.putString("continentCode", this.continentCode)
        result.putString("continentName", this.continentName)
        return result
      }
  }

  companion object {
    public fun actionNodeSelectionFragmentToCountriesFragment(continentCode: String,
        continentName: String): NavDirections =
        ActionNodeSelectionFragmentToCountriesFragment(continentCode, continentName)

    public fun actionNodeSelectionFragmentToStealthCountriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nodeSelectionFragment_to_stealthCountriesFragment)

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

    /**
     * Either code may be null and is passed through unchanged.
     */
    public fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?):
        NavDirections = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    public fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
