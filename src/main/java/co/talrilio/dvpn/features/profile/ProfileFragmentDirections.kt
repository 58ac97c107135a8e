/*
 * Navigation actions available from the profile screen: three local actions to the login graph,
 * purchases and support, plus global actions that forward to NavGraphXmlDirections. Only the login
 * action carries an argument, so it gets its own NavDirections type. The purchases and support
 * actions use ActionOnlyNavDirections with just an action id.
 */
package co.talrilio.dvpn.features.profile

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R

class ProfileFragmentDirections private constructor() {

    /**
     * This type is private, so callers go through the factory below, and as a data class it
     * compares equal by its isLoggedIn flag.
     */
    private data class ActionProfileFragmentToLoginNavigationGraph(val isLoggedIn: Boolean = false) :
        NavDirections {
        override val actionId: Int get() = R.id.action_profileFragment_to_login_navigation_graph

        /**
         * A fresh Bundle is built on every read, holding the flag under the key "isLoggedIn". The
         * flag is false unless the caller sets it.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isLoggedIn", this.isLoggedIn)
            return result
        }
    }

    companion object {

        fun actionProfileFragmentToLoginNavigationGraph(isLoggedIn: Boolean = false): NavDirections {
            return ActionProfileFragmentToLoginNavigationGraph(isLoggedIn)
        }

        fun actionProfileFragmentToPurchasesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_purchasesFragment)

        fun actionProfileFragmentToSupportFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_supportFragment)

        fun actionGlobalSplash() = NavGraphXmlDirections.actionGlobalSplash()

        fun actionGlobalHomeFragment() = NavGraphXmlDirections.actionGlobalHomeFragment()

        fun actionGlobalLoadingFragment() = NavGraphXmlDirections.actionGlobalLoadingFragment()

        fun actionGlobalPaymentFragment() = NavGraphXmlDirections.actionGlobalPaymentFragment()

        fun actionGlobalStealthPurchasesFragment() = NavGraphXmlDirections.actionGlobalStealthPurchasesFragment()

        fun actionGlobalStealthPromoFragment() = NavGraphXmlDirections.actionGlobalStealthPromoFragment()

        fun actionGlobalSearchFragment(continentCode: String, countryCode: String) = NavGraphXmlDirections.actionGlobalSearchFragment(continentCode, countryCode)

        fun actionGlobalProfileFragment() = NavGraphXmlDirections.actionGlobalProfileFragment()

        fun actionGlobalForceUpdateFragment() = NavGraphXmlDirections.actionGlobalForceUpdateFragment()
    }
}
