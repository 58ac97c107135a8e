/*
 * Stores an app key and a default mnemonic string in encrypted shared preferences, returning an
 * empty string when either is absent. The master key alias is fetched from the Android keystore
 * once, when the class is initialized, and every instance then opens the same secure_prefs file
 * with it.
 */
package co.talrilio.solar.core.data

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import co.talrilio.dvpn.domain.core.extension.empty

class SecurePreferences(context: Context) {
    /**
     * AES256_SIV encrypts preference names deterministically so lookups by name still work, while
     * AES256_GCM encrypts the values.
     */
    private val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        preferencesFileName,
        mainKeyAlias,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun getAppKey(): String = sharedPreferences.getString(APP_KEY, String.empty()) ?: String.empty()
    /**
     * edit(true) uses commit, so the write is done synchronously before this returns.
     */
    fun setAppKey(value: String) = sharedPreferences.edit(true) { putString(APP_KEY, value) }

    fun getDefaultMnemonics(): String =
        sharedPreferences.getString(DEFAULT_MNEMONICS, String.empty()) ?: String.empty()

    fun setDefaultMnemonics(value: String) =
        sharedPreferences.edit(true) { putString(DEFAULT_MNEMONICS, value) }

    fun clearAllData() = sharedPreferences.edit(true) { clear() }

    companion object {
        private const val preferencesFileName = "secure_prefs"
        private val keyGenParameterSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
        private val mainKeyAlias: String = MasterKeys.getOrCreate(keyGenParameterSpec)

        private const val APP_KEY = "app_key"
        private const val DEFAULT_MNEMONICS = "default_mnemonics"
    }
}
