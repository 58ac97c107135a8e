/*
 * Holds the two required string arguments of the countries screen and converts them to and from a
 * Bundle and a SavedStateHandle under the keys "continentCode" and "continentName". fromBundle and
 * fromSavedStateHandle both reject a missing key or a null value with IllegalArgumentException, so
 * every instance they return has both strings. The to methods write the same keys the from methods
 * read, so a round trip gives an equal instance.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CountriesFragmentArgs(
  public val continentCode: String,
  public val continentName: String
) : NavArgs {
  /**
   * The keys written here must match those read in fromBundle; renaming either side makes reading
   * fail.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("continentCode", this.continentCode)
    result.putString("continentName", this.continentName)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("continentCode", this.continentCode)
    result.set("continentName", this.continentName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CountriesFragmentArgs {
      // The bundle's class loader is set before any value is read from it.
      bundle.classLoader = CountriesFragmentArgs::class.java.classLoader
      // containsKey is checked first to tell an absent argument from one present but null; both
      // throw, with different messages.
      val __continentCode : String?
      if (bundle.containsKey("continentCode")) {
        __continentCode = bundle.getString("continentCode")
        if (__continentCode == null) {
          throw IllegalArgumentException("Argument \"continentCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"continentCode\" is missing and does not have an android:defaultValue")
      }
      val __continentName : String?
      if (bundle.containsKey("continentName")) {
        __continentName = bundle.getString("continentName")
        if (__continentName == null) {
          throw IllegalArgumentException("Argument \"continentName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"continentName\" is missing and does not have an android:defaultValue")
      }
      // Both values passed the null checks above, so the non-null constructor parameters accept
      // them.
      return CountriesFragmentArgs(__continentCode, __continentName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CountriesFragmentArgs {
      val __continentCode : String?
      if (savedStateHandle.contains("continentCode")) {
        // The indexed read returns the stored value as a nullable String; a key stored with null
        // still fails the check below.
        __continentCode = savedStateHandle["continentCode"]
        if (__continentCode == null) {
          throw IllegalArgumentException("Argument \"continentCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"continentCode\" is missing and does not have an android:defaultValue")
      }
      val __continentName : String?
      if (savedStateHandle.contains("continentName")) {
        __continentName = savedStateHandle["continentName"]
        if (__continentName == null) {
          throw IllegalArgumentException("Argument \"continentName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"continentName\" is missing and does not have an android:defaultValue")
      }
      // Reaching here means both keys were present with non-null values.
      return CountriesFragmentArgs(__continentCode, __continentName)
    }
  }
}
