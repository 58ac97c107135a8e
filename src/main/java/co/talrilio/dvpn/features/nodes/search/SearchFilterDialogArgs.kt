/*
 * Holds the two nullable region codes passed to the search filter dialog and converts them to and
 * from a Bundle or a SavedStateHandle. The writers always store both keys, even when a value is
 * null. The readers need both keys to be present, so data written by toBundle or
 * toSavedStateHandle reads back into an equal object.
 */
package co.talrilio.dvpn.features.nodes.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both fields are nullable, but the matching keys must still exist when reading. A null value
 * means no region was chosen.
 */
data class SearchFilterDialogArgs(
  val continentCode: String?,
  val countryCode: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // putString stores the key even for null, which satisfies the containsKey check in fromBundle.
    result.putString("continentCode", this.continentCode)
    result.putString("countryCode", this.countryCode)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The key is set even when the value is null, so contains in fromSavedStateHandle finds it.
    result.set("continentCode", this.continentCode)
    result.set("countryCode", this.countryCode)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromBundle(bundle: Bundle): SearchFilterDialogArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(SearchFilterDialogArgs::class.java.classLoader)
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
      return SearchFilterDialogArgs(__continentCode, __countryCode)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFilterDialogArgs {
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
      return SearchFilterDialogArgs(__continentCode, __countryCode)
    }
  }
}
