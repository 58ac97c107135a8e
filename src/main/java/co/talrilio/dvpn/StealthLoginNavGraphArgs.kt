/*
 * Holds the single isLoggedIn navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isLoggedIn". When the key is absent, both readers return false.
 */
package co.talrilio.dvpn

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class StealthLoginNavGraphArgs(

    val isLoggedIn: Boolean = false

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StealthLoginNavGraphArgs {

            // Sets the class loader before reading, so the Bundle unparcels its values with this
            // class's loader.
            bundle.classLoader = StealthLoginNavGraphArgs::class.java.classLoader

            return StealthLoginNavGraphArgs(
                isLoggedIn = if (bundle.containsKey("isLoggedIn")) bundle.getBoolean("isLoggedIn") else false
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StealthLoginNavGraphArgs {

            // Unlike fromBundle, this throws IllegalArgumentException when the key is present but
            // holds null, instead of defaulting to false.
            return StealthLoginNavGraphArgs(
                isLoggedIn = if (savedStateHandle.contains("isLoggedIn")) savedStateHandle.get<Boolean>("isLoggedIn")
                    ?: throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
                else false
            )
        }
    }

    fun toBundle(): Bundle {

        val bundle = Bundle()
        // The key is always written, so fromBundle(toBundle()) returns the same value.
        bundle.putBoolean("isLoggedIn", this.isLoggedIn)
        return bundle
    }

    fun toSavedStateHandle(): SavedStateHandle {

        return SavedStateHandle().apply { set("isLoggedIn", this@StealthLoginNavGraphArgs.isLoggedIn) }
    }
}
