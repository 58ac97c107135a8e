/*
 * Carries three boolean navigation flags for the link screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both directions use the same string keys. A missing key is read as
 * false, matching the constructor defaults. Reading a null value back from a SavedStateHandle is
 * rejected with an exception.
 */
package co.talrilio.dvpn.features.auth.signin.linkmnemonics

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LinkMnemonicsFragmentArgs(
    val hasLocalMnemonics: Boolean = false,
    val hasCloudMnemonics: Boolean = false,
    val isStealthFlow: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasLocalMnemonics", this.hasLocalMnemonics)
        result.putBoolean("hasCloudMnemonics", this.hasCloudMnemonics)
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("hasLocalMnemonics", this.hasLocalMnemonics)
        result.set("hasCloudMnemonics", this.hasCloudMnemonics)
        result.set("isStealthFlow", this.isStealthFlow)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkMnemonicsFragmentArgs {
            bundle.setClassLoader(LinkMnemonicsFragmentArgs::class.java.classLoader)
            val __hasLocalMnemonics : Boolean
            // An absent key gives false, the same as the constructor default. For example, an
            // empty bundle yields all three flags false.
            if (bundle.containsKey("hasLocalMnemonics")) {
                __hasLocalMnemonics = bundle.getBoolean("hasLocalMnemonics")
            } else {
                __hasLocalMnemonics = false
            }
            val __hasCloudMnemonics : Boolean
            if (bundle.containsKey("hasCloudMnemonics")) {
                __hasCloudMnemonics = bundle.getBoolean("hasCloudMnemonics")
            } else {
                __hasCloudMnemonics = false
            }
            val __isStealthFlow : Boolean
            if (bundle.containsKey("isStealthFlow")) {
                __isStealthFlow = bundle.getBoolean("isStealthFlow")
            } else {
                __isStealthFlow = false
            }
            return LinkMnemonicsFragmentArgs(__hasLocalMnemonics, __hasCloudMnemonics, __isStealthFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LinkMnemonicsFragmentArgs {
            val __hasLocalMnemonics : Boolean?
            if (savedStateHandle.contains("hasLocalMnemonics")) {
                __hasLocalMnemonics = savedStateHandle["hasLocalMnemonics"]
                if (__hasLocalMnemonics == null) {
                    throw IllegalArgumentException("Argument \"hasLocalMnemonics\" of type boolean does not support null values")
                }
            } else {
                __hasLocalMnemonics = false
            }
            val __hasCloudMnemonics : Boolean?
            if (savedStateHandle.contains("hasCloudMnemonics")) {
                __hasCloudMnemonics = savedStateHandle["hasCloudMnemonics"]
                if (__hasCloudMnemonics == null) {
                    throw IllegalArgumentException("Argument \"hasCloudMnemonics\" of type boolean does not support null values")
                }
            } else {
                __hasCloudMnemonics = false
            }
            val __isStealthFlow : Boolean?
            if (savedStateHandle.contains("isStealthFlow")) {
                __isStealthFlow = savedStateHandle["isStealthFlow"]
                if (__isStealthFlow == null) {
                    throw IllegalArgumentException("Argument \"isStealthFlow\" of type boolean does not support null values")
                }
            } else {
                __isStealthFlow = false
            }
            return LinkMnemonicsFragmentArgs(__hasLocalMnemonics, __hasCloudMnemonics, __isStealthFlow)
        }
    }
}
