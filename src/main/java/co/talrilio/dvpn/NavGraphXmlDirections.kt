/*
 * Builds NavDirections objects for the graph's global actions, each pairing an action id from R.id
 * with an argument Bundle. Actions without arguments return ActionOnlyNavDirections. Only the
 * search action carries arguments, and it uses the private data class, which builds a fresh Bundle
 * holding both codes each time arguments is read. The private constructor leaves the companion
 * functions as the only way to obtain directions.
 */
package co.talrilio.dvpn

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphXmlDirections private constructor() {
  /**
   * Equality and hashing cover only the two codes, since actionId is declared in the class body
   * rather than in the constructor.
   */
  private data class ActionGlobalSearchFragment(
    val continentCode: String?,
    val countryCode: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_searchFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts null, so a null code is stored as a present key with a null value
        // rather than being left out.
        result.putString("continentCode", this.continentCode)
        result.putString("countryCode", this.countryCode)
        return result
      }
  }

  companion object {
    public fun actionGlobalSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_splash)

    public fun actionGlobalHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_homeFragment)

    public fun actionGlobalLoadingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_loadingFragment)

    public fun actionGlobalPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_paymentFragment)

    public fun actionGlobalStealthPurchasesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_stealthPurchasesFragment)

    public fun actionGlobalStealthPromoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_stealthPromoFragment)

    /**
     * Either code may be null, and both are passed to the search destination unchanged.
     */
    public fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?):
        NavDirections = ActionGlobalSearchFragment(continentCode, countryCode)

    public fun actionGlobalProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_profileFragment)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)
  }
}
