/*
 * Keeps app settings in a private shared-preferences file. Currently that is one boolean for the
 * loading screen, written asynchronously and read back with a default.
 */
package co.talrilio.dvpn.core.platform.util

import android.content.Context
import android.content.SharedPreferences

class AppSharedPreferences(context: Context) {

    companion object {
        const val PREFS_NAME = "app_prefs"
        private const val KEY_LOADING_SCREEN = "KEY_LOADING_SCREEN"
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)


    fun setLoadingScreenVisibility(visibility: Boolean) {
        // apply writes to disk in the background, but a read straight afterwards already sees the
        // new value.
        sharedPreferences.edit().putBoolean(KEY_LOADING_SCREEN, visibility).apply()
    }

    fun getLoadingScreenVisibility(): Boolean {
        // A value never written, or wiped by clear, reads as true.
        return sharedPreferences.getBoolean(KEY_LOADING_SCREEN, true) // Default to true
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}
