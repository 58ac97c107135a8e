/*
 * Holds the two navigation arguments for the stealth nodes screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both directions use the keys "countryCode" and "countryName", so a
 * key changed in one place must change in all four. Both keys are required on the way in.
 * countryCode may hold null, but countryName may not.
 */
package co.talrilio.dvpn.features.stealth

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class StealthNodesFragmentArgs(
  val countryCode: String?,
  val countryName: String
) : NavArgs {
  /**
   * Both keys are always written, even when countryCode is null, so fromBundle accepts the result
   * back.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("countryCode", this.countryCode)
    result.putString("countryName", this.countryName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("countryCode", this.countryCode)
    result.set("countryName", this.countryName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StealthNodesFragmentArgs {
      bundle.setClassLoader(StealthNodesFragmentArgs::class.java.classLoader)
      // Key presence and value are checked separately: a present key holding null gives a null
      // countryCode, but an absent key throws, even though the property is nullable.
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __countryName : String?
      if (bundle.containsKey("countryName")) {
        __countryName = bundle.getString("countryName")
        // countryName is the only argument that rejects a null value; an explicit null throws
        // rather than falling back to a default.
        if (__countryName == null) {
          throw IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryName\" is missing and does not have an android:defaultValue")
      }
      return StealthNodesFragmentArgs(__countryCode, __countryName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StealthNodesFragmentArgs {
      val __countryCode : String?
      if (savedStateHandle.contains("countryCode")) {
        __countryCode = savedStateHandle["countryCode"]
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __countryName : String?
      if (savedStateHandle.contains("countryName")) {
        __countryName = savedStateHandle["countryName"]
        if (__countryName == null) {
          throw IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryName\" is missing and does not have an android:defaultValue")
      }
      return StealthNodesFragmentArgs(__countryCode, __countryName)
    }
  }
}
