/*
 * Carries an isLoggedIn argument for the stealth welcome screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "isLoggedIn". Its logic matches
 * WelcomeScreenFragmentArgs: an absent key reads as false, and a null value in a SavedStateHandle
 * is rejected. WelcomeStealthScreenFragment never reads this class. Any value passed to that
 * destination therefore has no effect on its buttons.
 */
package co.talrilio.dvpn.features.auth.welcome

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WelcomeStealthScreenFragmentArgs(
    val isLoggedIn: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isLoggedIn", this.isLoggedIn)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WelcomeStealthScreenFragmentArgs {
            bundle.setClassLoader(WelcomeStealthScreenFragmentArgs::class.java.classLoader)
            val __isLoggedIn : Boolean
            // Without the key, the result is false, the same as the constructor default, so an
            // empty Bundle yields WelcomeStealthScreenFragmentArgs().
            if (bundle.containsKey("isLoggedIn")) {
                __isLoggedIn = bundle.getBoolean("isLoggedIn")
            } else {
                __isLoggedIn = false
            }
            return WelcomeStealthScreenFragmentArgs(__isLoggedIn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WelcomeStealthScreenFragmentArgs {
            val __isLoggedIn : Boolean?
            if (savedStateHandle.contains("isLoggedIn")) {
                __isLoggedIn = savedStateHandle["isLoggedIn"]
                // A stored null is an error rather than a default; only a missing key falls back
                // to false.
                if (__isLoggedIn == null) {
                    throw IllegalArgumentException(
                            "Argument \"isLoggedIn\" of type boolean does not support null values"
                        )
                }
            } else {
                __isLoggedIn = false
            }
            return WelcomeStealthScreenFragmentArgs(__isLoggedIn)
        }
    }
}
