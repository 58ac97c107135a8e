/*
 * Carries the welcome screen's single isLoggedIn argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "isLoggedIn". Both readers return false when the key is absent,
 * which matches the constructor default. As a result, writing with toBundle and reading with
 * fromBundle, or with the SavedStateHandle pair, gives back an equal instance.
 */
package co.talrilio.dvpn.features.auth.welcome

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WelcomeScreenFragmentArgs(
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
        fun fromBundle(bundle: Bundle): WelcomeScreenFragmentArgs {
            bundle.setClassLoader(WelcomeScreenFragmentArgs::class.java.classLoader)
            val __isLoggedIn : Boolean
            // A missing key takes the false branch, so fromBundle(Bundle()) equals
            // WelcomeScreenFragmentArgs().
            if (bundle.containsKey("isLoggedIn")) {
                __isLoggedIn = bundle.getBoolean("isLoggedIn")
            } else {
                __isLoggedIn = false
            }
            return WelcomeScreenFragmentArgs(__isLoggedIn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WelcomeScreenFragmentArgs {
            val __isLoggedIn : Boolean?
            if (savedStateHandle.contains("isLoggedIn")) {
                __isLoggedIn = savedStateHandle["isLoggedIn"]
                // A key that is present but maps to null is rejected instead of being read as
                // false; set("isLoggedIn", null) followed by this call throws
                // IllegalArgumentException.
                if (__isLoggedIn == null) {
                    throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
                }
            } else {
                __isLoggedIn = false
            }
            return WelcomeScreenFragmentArgs(__isLoggedIn)
        }
    }
}
