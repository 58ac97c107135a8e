/*
 * Carries one boolean navigation argument, isStealthFlow, which defaults to false. It converts
 * that argument to and from a Bundle or a SavedStateHandle under the key "isStealthFlow". Both
 * from methods fall back to false when the key is absent, and the SavedStateHandle path also
 * rejects an explicit null value.
 */
package co.talrilio.dvpn.features.auth.welcome

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FinalOnBoardingFragmentArgs(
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
        fun fromBundle(bundle: Bundle): FinalOnBoardingFragmentArgs {
            // Sets the class loader before any read so that the Bundle unparcels with this app's
            // classes.
            bundle.classLoader = FinalOnBoardingFragmentArgs::class.java.classLoader
            val __isStealthFlow : Boolean
            if (bundle.containsKey("isStealthFlow")) {
                __isStealthFlow = bundle.getBoolean("isStealthFlow")
            } else {
                __isStealthFlow = false
            }
            return FinalOnBoardingFragmentArgs(__isStealthFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FinalOnBoardingFragmentArgs {
            val __isStealthFlow : Boolean?
            if (savedStateHandle.contains("isStealthFlow")) {
                __isStealthFlow = savedStateHandle["isStealthFlow"]
                // The key can be present with a null value, which a non-null Boolean argument
                // cannot hold, so this case throws.
                if (__isStealthFlow == null) {
                    throw IllegalArgumentException("Argument \"isStealthFlow\" of type boolean " +
                            "does not support null values")
                }
            } else {
                __isStealthFlow = false
            }
            return FinalOnBoardingFragmentArgs(__isStealthFlow)
        }
    }
}
