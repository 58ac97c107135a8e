/*
 * Builds the three navigation actions that leave the sign-in screen: linking mnemonics, creating
 * new mnemonics, and the final onboarding screen. Each companion factory wraps its boolean flags
 * in a private data class. That class's actionId names the navigation-graph action, and its
 * arguments getter packs the flags into a new Bundle each time it is read. Callers only receive
 * the NavDirections interface, so the private classes can change without affecting them. Because
 * these are data classes, two directions holding the same flags compare equal.
 */
package co.talrilio.dvpn.features.auth.signin

import android.os.Bundle
import androidx.navigation.NavDirections
import co.talrilio.dvpn.R

/**
 * The private constructor stops anyone from creating an instance, so the companion factories are
 * the only entry point.
 */
class SolarSignInFragmentDirections private constructor() {
    private data class ActionSolarSignInFragmentToSolarLinkMnemonicsFragment(
        val hasLocalMnemonics: Boolean = false,
        val hasCloudMnemonics: Boolean = false,
        val isStealthFlow: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_solarSignInFragment_to_solarLinkMnemonicsFragment
        }

        /**
         * All three flags are written even when false, so the destination always finds every key.
         * Each key must match the argument name that the destination screen reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("hasLocalMnemonics", this.hasLocalMnemonics)
            result.putBoolean("hasCloudMnemonics", this.hasCloudMnemonics)
            result.putBoolean("isStealthFlow", this.isStealthFlow)
            return result
        }
    }

    private data class ActionSolarSignInFragmentToNewMnemonicsFragment(
        val isStealthFlow: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_solarSignInFragment_to_newMnemonicsFragment
        }

        /**
         * This getter and the one for the onboarding action below each write only isStealthFlow,
         * under the same key that SolarSignInFragmentArgs uses.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isStealthFlow", this.isStealthFlow)
            return result
        }
    }

    private data class ActionSolarSignInFragmentToSolarFinalOnBoardingFragment(
        val isStealthFlow: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_solarSignInFragment_to_solarFinalOnBoardingFragment
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isStealthFlow", this.isStealthFlow)
            return result
        }
    }

    companion object {
        /**
         * Each omitted parameter defaults to false. For example, calling this with only
         * hasLocalMnemonics = true produces a bundle with hasLocalMnemonics true and both
         * hasCloudMnemonics and isStealthFlow false.
         */
        fun actionSolarSignInFragmentToSolarLinkMnemonicsFragment(
            hasLocalMnemonics: Boolean = false,
            hasCloudMnemonics: Boolean = false,
            isStealthFlow: Boolean = false
        ): NavDirections {
            return SolarSignInFragmentDirections.ActionSolarSignInFragmentToSolarLinkMnemonicsFragment(
                hasLocalMnemonics,
                hasCloudMnemonics,
                isStealthFlow
            )
        }

        fun actionSolarSignInFragmentToNewMnemonicsFragment(
            isStealthFlow: Boolean = false
        ): NavDirections {
            return SolarSignInFragmentDirections.ActionSolarSignInFragmentToNewMnemonicsFragment(
                isStealthFlow
            )
        }

        fun actionSolarSignInFragmentToSolarFinalOnBoardingFragment(
            isStealthFlow: Boolean = false
        ): NavDirections {
            return SolarSignInFragmentDirections.ActionSolarSignInFragmentToSolarFinalOnBoardingFragment(
                isStealthFlow
            )
        }
    }
}
