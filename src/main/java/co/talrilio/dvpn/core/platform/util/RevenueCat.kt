package co.talrilio.dvpn.core.platform.util

import android.content.Context
import androidx.fragment.app.Fragment
import java.util.UUID

private const val KEY_REVENUE_CAT_USER_ID = "KEY_REVENUE_CAT_USER_ID"

/** The id this install is known by to the billing service: made once, then kept in the app's preferences. */
val Context.revenueCatUserId: String
    get() {
        val preferences = getSharedPreferences(AppSharedPreferences.PREFS_NAME, Context.MODE_PRIVATE)
        return preferences.getString(KEY_REVENUE_CAT_USER_ID, null)
            ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_REVENUE_CAT_USER_ID, it).apply()
            }
    }

val Fragment.revenueCatUserId: String
    @JvmName("revenueCatUserIdOfFragment") get() = requireContext().revenueCatUserId

fun Fragment.getRevenueCatUserId(): String = requireContext().revenueCatUserId
