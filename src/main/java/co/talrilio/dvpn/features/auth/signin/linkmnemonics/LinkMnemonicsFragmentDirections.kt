/*
 * Builds the single navigation action from the link screen to final onboarding. The stealth flag
 * is packed into the action's argument bundle.
 */
package co.talrilio.dvpn.features.auth.signin.linkmnemonics

import android.os.Bundle
import androidx.navigation.NavDirections
import co.talrilio.dvpn.R

class LinkMnemonicsFragmentDirections private constructor() {
    /**
     * Kept private, so callers only see NavDirections from the factory below. The bundle is
     * rebuilt on each read under the key "isStealthFlow".
     */
    private data class ActionSolarLinkMnemonicsFragmentToSolarFinalOnBoardingFragment(val isStealthFlow: Boolean = false) : NavDirections {
        override val actionId: Int get() = R.id.action_solarLinkMnemonicsFragment_to_solarFinalOnBoardingFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isStealthFlow", this.isStealthFlow)
            return result
        }
    }

    companion object {
        /**
         * Defaults to false when no flag is given.
         */
        fun actionSolarLinkMnemonicsFragmentToSolarFinalOnBoardingFragment(isStealthFlow: Boolean =
                false): NavDirections =
                ActionSolarLinkMnemonicsFragmentToSolarFinalOnBoardingFragment(isStealthFlow)
    }
}
