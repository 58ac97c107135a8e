/*
 * Holds the Android keystore provider name and two alias constants; instances carry no state.
 */
package co.talrilio.solar.core.data

import android.content.Context

class SecureStorage(context: Context) {
    companion object {
        const val KEYSTORE_PROVIDER = "AndroidKeyStore"

        private const val APP_KEY_ALIAS = "app_key"
        private const val DEFAULT_MNEMONICS_ALIAS = "default_mnemonics"
    }
}
