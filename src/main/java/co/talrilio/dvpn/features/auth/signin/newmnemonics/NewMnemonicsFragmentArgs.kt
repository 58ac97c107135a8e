/*
 * Carries the single isStealthFlow flag into the new-mnemonics screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "isStealthFlow". The to- methods write the same key
 * that the from- factories read back, so a round trip gives an equal instance. A missing key falls
 * back to false.
 */
package co.talrilio.dvpn.features.auth.signin.newmnemonics

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewMnemonicsFragmentArgs(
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
    fun fromBundle(bundle: Bundle): NewMnemonicsFragmentArgs {
      // Setting this class's loader lets the bundle unpack its values with the app's classes
      // before the key is read.
      bundle.setClassLoader(NewMnemonicsFragmentArgs::class.java.classLoader)
      val __isStealthFlow : Boolean
      if (bundle.containsKey("isStealthFlow")) {
        __isStealthFlow = bundle.getBoolean("isStealthFlow")
      } else {
        __isStealthFlow = false
      }
      return NewMnemonicsFragmentArgs(__isStealthFlow)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewMnemonicsFragmentArgs {
      val __isStealthFlow : Boolean?
      if (savedStateHandle.contains("isStealthFlow")) {
        __isStealthFlow = savedStateHandle["isStealthFlow"]
        // A key that is present but holds null is rejected with an exception, unlike an absent
        // key, which defaults to false.
        if (__isStealthFlow == null) {
          throw IllegalArgumentException("Argument \"isStealthFlow\" of type boolean does not support null values")
        }
      } else {
        __isStealthFlow = false
      }
      return NewMnemonicsFragmentArgs(__isStealthFlow)
    }
  }
}
