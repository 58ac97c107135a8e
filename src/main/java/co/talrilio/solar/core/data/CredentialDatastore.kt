/*
 * Keeps the user's login credentials and profile in a Preferences DataStore file named
 * "credentials". Each getter suspends, reads the first snapshot of the data flow and looks up one
 * typed key. The token, user id and email getters return null when their key was never written.
 * Each setter writes its key inside an edit transaction. The profile is stored as a Gson JSON
 * string, and clearAllData removes every key in one transaction.
 */
package co.talrilio.solar.core.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import co.talrilio.dvpn.domain.features.solar.model.Profile
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

/**
 * Holds all user credentials
 *
 * @param context current app context
 */
class CredentialDatastore(context: Context) {
    /**
     * The preferencesDataStore delegate gives one shared store for the "credentials" file, because
     * DataStore allows only one active instance per file.
     */
    private object PreferencesKeys {
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore("credentials")

        /**
         * Store token
         */
        val TOKEN = stringPreferencesKey("token")

        /**
         * Store userId
         */
        val USER_ID = longPreferencesKey("userId")

        /**
         * Save sessionId
         */
        val SESSION_ID = intPreferencesKey("sessionId")

        /**
         * Save user email
         */
        val USER_EMAIL = stringPreferencesKey("userEmail")

        /**
         * Save user profile info
         */
        val USER_PROFILE = stringPreferencesKey("userProfile")
    }

    /**
     * The dataStore extension is declared inside PreferencesKeys, so with() brings it into scope
     * to resolve the store from the given context.
     */
    private val dataStore = with(PreferencesKeys) { context.dataStore }

    /**
     * get current token
     */
    suspend fun getToken(): String? = dataStore.data.first().toPreferences()[PreferencesKeys.TOKEN]

    /**
     * set current token
     */
    suspend fun setToken(token: String) {
        dataStore.edit {
            it[PreferencesKeys.TOKEN] = token
        }
    }

    /**
     * get saved user id
     */
    suspend fun getUserId(): Long? = dataStore.data.first().toPreferences()[PreferencesKeys.USER_ID]

    /**
     * set user id
     */
    suspend fun setUserId(id: Long) {
        dataStore.edit {
            it[PreferencesKeys.USER_ID] = id
        }
    }

    /**
     * get saved user email
     */
    suspend fun getUserEmail(): String? = dataStore.data.first().toPreferences()[PreferencesKeys.USER_EMAIL]

    /**
     * set user email
     */
    suspend fun setUserEmail(email: String) {
        dataStore.edit {
            it[PreferencesKeys.USER_EMAIL] = email
        }
    }

    /**
     * An unset session id reads as 0 rather than null, so callers cannot tell it apart from a
     * stored 0.
     */
    suspend fun getSessionId(): Int = dataStore.data.first().toPreferences()[PreferencesKeys.SESSION_ID] ?: 0

    /**
     * Unlike the other setters, this returns the Preferences snapshot produced by the edit.
     */
    suspend fun setSessionId(id: Int): Preferences = dataStore.edit {
        it[PreferencesKeys.SESSION_ID] = id
    }

    suspend fun getProfile(): Profile? {
        val string = dataStore.data.first().toPreferences()[PreferencesKeys.USER_PROFILE] ?: ""
        return Gson().fromJson(string, Profile::class.java)
    }

    suspend fun setProfile(profile: Profile) {
        dataStore.edit {
            // The profile is serialized to JSON because Preferences keys hold only primitives,
            // strings and string sets.
            it[PreferencesKeys.USER_PROFILE] = Gson().toJson(profile)
        }
    }

    suspend fun clearAllData() {
        dataStore.edit {
            // Removes every key in the store in one edit, including the session id and profile.
            it.clear()
        }
    }
}
