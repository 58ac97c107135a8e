/*
 * Holds the three arguments of the node list screen and moves them into and out of a Bundle or a
 * SavedStateHandle under the keys continentCode, countryCode and countryName. toBundle pairs with
 * fromBundle and toSavedStateHandle with fromSavedStateHandle, so a round trip gives back an equal
 * instance. Both readers require all three keys to be present. The two codes may hold null, but
 * countryName must hold a non-null string.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NodeListFragmentArgs(
  val continentCode: String?,
  val countryCode: String?,
  val countryName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("continentCode", this.continentCode)
    result.putString("countryCode", this.countryCode)
    result.putString("countryName", this.countryName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("continentCode", this.continentCode)
    result.set("countryCode", this.countryCode)
    result.set("countryName", this.countryName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NodeListFragmentArgs {
      // Gives the bundle this class's loader, which it uses when it unparcels its contents before
      // the lookups below.
      bundle.setClassLoader(NodeListFragmentArgs::class.java.classLoader)
      val __continentCode : String?
      if (bundle.containsKey("continentCode")) {
        __continentCode = bundle.getString("continentCode")
      } else {
        throw IllegalArgumentException("Required argument \"continentCode\" is missing and does not have an android:defaultValue")
      }
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __countryName : String?
      if (bundle.containsKey("countryName")) {
        __countryName = bundle.getString("countryName")
        // Unlike the codes, a stored null is rejected here. For example, a bundle with
        // continentCode null, countryCode null and countryName null fails at this check, yet the
        // same bundle with countryName set to a name succeeds.
        if (__countryName == null) {
          throw IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryName\" is missing and does not have an android:defaultValue")
      }
      return NodeListFragmentArgs(__continentCode, __countryCode, __countryName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NodeListFragmentArgs {
      val __continentCode : String?
      if (savedStateHandle.contains("continentCode")) {
        __continentCode = savedStateHandle["continentCode"]
      } else {
        throw IllegalArgumentException("Required argument \"continentCode\" is missing and does not have an android:defaultValue")
      }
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
      return NodeListFragmentArgs(__continentCode, __countryCode, __countryName)
    }
  }
}
