/*
 * Carries the two nullable region codes for the search screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "continentCode" and "countryCode". Writing and
 * reading use the same key strings, so output of toBundle or toSavedStateHandle can be read back
 * by the matching factory. When reading, both keys must be present, but either value may be null.
 */
package co.talrilio.dvpn.features.nodes.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(val continentCode: String?, val countryCode: String?) : NavArgs {
    fun toBundle(): Bundle {
        // putString stores the key even when the value is null, so fromBundle on this result finds
        // both keys and yields null fields rather than throwing.
        val result = Bundle()
        result.putString("continentCode", this.continentCode)
        result.putString("countryCode", this.countryCode)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("continentCode", this.continentCode)
        result.set("countryCode", this.countryCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Sets the loader the Bundle uses when unparcelling its contents, before any key is
            // read.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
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
            return SearchFragmentArgs(__continentCode, __countryCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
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
            return SearchFragmentArgs(__continentCode, __countryCode)
        }
    }
}
