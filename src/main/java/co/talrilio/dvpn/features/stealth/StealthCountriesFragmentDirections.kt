/*
 * Builds the navigation requests that leave the stealth countries screen. The private constructor
 * allows no instances, so callers use the companion functions only. The one action to the stealth
 * nodes screen carries a country code and name, which are packed into a Bundle under the keys
 * "countryCode" and "countryName". The other local actions carry no arguments and wrap just an
 * action id. The global actions hand off unchanged to NavGraphXmlDirections.
 */
package co.talrilio.dvpn.features.stealth

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class StealthCountriesFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with the same code and name compare equal.
   */
  private data class ActionStealthCountriesFragmentToStealthNodesFragment(
    public val countryCode: String?,
    public val countryName: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_stealthCountriesFragment_to_stealthNodesFragment

    /**
     * A new Bundle is built on every read, so callers never share one instance.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null countryCode is stored as a null string under its key, not left out.
        result.putString("countryCode", this.countryCode)
        result.putString("countryName", this.countryName)
        return result
      }
  }

  public companion object {
    /**
     * Returns the request as the plain NavDirections interface, so the private class stays hidden
     * from callers.
     */
    public fun actionStealthCountriesFragmentToStealthNodesFragment(countryCode: String?,
        countryName: String): NavDirections =
        ActionStealthCountriesFragmentToStealthNodesFragment(countryCode, countryName)

    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so these targets get nothing
     * beyond the action id.
     */
    public fun actionStealthCountriesFragmentToStealthFavouritesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthCountriesFragment_to_stealthFavouritesFragment)

    public fun actionStealthCountriesFragmentToNodeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthCountriesFragment_to_nodeSelectionFragment)

    public fun actionStealthCountriesFragmentToStealthPromoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthCountriesFragment_to_stealthPromoFragment)

    public fun actionStealthCountriesFragmentToStealthPurchasesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthCountriesFragment_to_stealthPurchasesFragment)

    public fun actionStealthCountriesFragmentToRestorePurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stealthCountriesFragment_to_restorePurchaseFragment)

    /**
     * The global actions below only forward to NavGraphXmlDirections, so this screen exposes the
     * same targets under its own name.
     */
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
     * Both codes may be null and are passed on as given.
     */
    public fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?):
        NavDirections = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

    public fun actionGlobalProfileFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalProfileFragment()

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalForceUpdateFragment()
  }
}
