/*
 * Converts the single isStealthFlow argument of the sign-in screen between a typed object and
 * either a navigation Bundle or a SavedStateHandle. The writers store the flag under the key
 * "isStealthFlow" and the companion readers read that same key back, so the key string must stay
 * identical on both sides. A missing key on the read side yields false, the same value as the
 * constructor default.
 */
package co.talrilio.dvpn.features.auth.signin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SolarSignInFragmentArgs(
    val isStealthFlow: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isStealthFlow", this.isStealthFlow)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolarSignInFragmentArgs {
            // The class loader is set before any value is read, so that values unparcelled from
            // the bundle resolve against this app's classes.
            bundle.classLoader = SolarSignInFragmentArgs::class.java.classLoader
            val isStealthFlow: Boolean
            // An absent key is not an error here; it gives false, which matches the default.
            if (bundle.containsKey("isStealthFlow")) {
                isStealthFlow = bundle.getBoolean("isStealthFlow")
            } else {
                isStealthFlow = false
            }

            return SolarSignInFragmentArgs(isStealthFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SolarSignInFragmentArgs {
            val isStealthFlow: Boolean
            if (savedStateHandle.contains("isStealthFlow")) {
                // A key that is present but holds null throws instead of falling back to false, so
                // a missing key and a stored null are handled differently.
                val storedValue = savedStateHandle.get<Boolean>("isStealthFlow")
                    ?: throw IllegalArgumentException("Argument \"isStealthFlow\" of type boolean does not support null values")
                isStealthFlow = storedValue
            } else {
                isStealthFlow = false
            }

            return SolarSignInFragmentArgs(isStealthFlow)
        }
    }
}
