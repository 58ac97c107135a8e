/*
 * Builds NavDirections for leaving the search screen. One action goes to the filter screen and
 * carries the current continent and country codes, and the global actions only delegate to
 * NavGraphXmlDirections. The constructor is private, so the class is used only through its
 * companion functions. The filter action pairs its action id with an argument Bundle for the
 * navigation library to read.
 */
package co.talrilio.dvpn.features.nodes.search

import android.os.Bundle
import androidx.navigation.NavDirections
import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class SearchFragmentDirections private constructor() {
    /**
     * Kept private so callers see only NavDirections; as a data class, two instances are equal
     * when both codes match.
     */
    private data class ActionSearchFragmentToSearchFilterFragment(
        val continentCode: String?,
        val countryCode: String?
    ) : NavDirections {
        /**
         * A new Bundle is built on each read, using the same keys as SearchFragmentArgs, and null
         * codes are still written as keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("continentCode", this.continentCode)
                result.putString("countryCode", this.countryCode)
                return result
            }

        override val actionId: Int = R.id.action_searchFragment_to_searchFilterFragment
    }

    companion object {
        fun actionSearchFragmentToSearchFilterFragment(continentCode: String?,
                countryCode: String?): NavDirections = ActionSearchFragmentToSearchFilterFragment(
            continentCode, countryCode)

        fun actionGlobalSplash(): NavDirections = NavGraphXmlDirections.actionGlobalSplash()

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
         * Unlike the other global actions, this one forwards both codes, either of which may be
         * null.
         */
        fun actionGlobalSearchFragment(continentCode: String?, countryCode: String?): NavDirections =
              NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

        fun actionGlobalProfileFragment(): NavDirections =
              NavGraphXmlDirections.actionGlobalProfileFragment()

        fun actionGlobalForceUpdateFragment(): NavDirections =
                NavGraphXmlDirections.actionGlobalForceUpdateFragment()
    }
}
