/*
 * Carries the single boolean argument isLoggedIn of a navigation graph and converts it to and from
 * a Bundle or a SavedStateHandle under the same key. Both readers fall back to false when the key
 * is absent, the same value as the constructor default, so a round trip through either container
 * keeps the value.
 */
package co.talrilio.dvpn

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginNavigationGraphArgs(
    val isLoggedIn: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isLoggedIn", this.isLoggedIn)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginNavigationGraphArgs {
            bundle.classLoader = LoginNavigationGraphArgs::class.java.classLoader
            val __isLoggedIn : Boolean
            // An absent key gives false here, matching the constructor default.
            if (bundle.containsKey("isLoggedIn")) {
                __isLoggedIn = bundle.getBoolean("isLoggedIn")
            } else {
                __isLoggedIn = false
            }
            return LoginNavigationGraphArgs(__isLoggedIn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginNavigationGraphArgs {
            val __isLoggedIn : Boolean?
            if (savedStateHandle.contains("isLoggedIn")) {
                __isLoggedIn = savedStateHandle["isLoggedIn"]
                // A SavedStateHandle can hold the key with a null value; that case throws
                // IllegalArgumentException, while a key that is missing entirely still gives
                // false.
                if (__isLoggedIn == null) {
                    throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
                }
            } else {
                __isLoggedIn = false
            }
            return LoginNavigationGraphArgs(__isLoggedIn)
        }
    }
}
