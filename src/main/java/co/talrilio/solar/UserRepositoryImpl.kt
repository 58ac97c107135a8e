/*
 * Implements UserRepository by passing every read and write straight to CredentialDatastore, so
 * login status, session state, email and profile all come from that one store.
 */
package co.talrilio.solar

import co.talrilio.dvpn.domain.core.extension.isNotNullOrEmpty
import co.talrilio.dvpn.domain.features.solar.model.Profile
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.solar.core.data.CredentialDatastore

class UserRepositoryImpl(
    private val credentialDatastore: CredentialDatastore
) : UserRepository {
    /**
     * Logged in means only that a stored token is non-null and non-empty; the server is never
     * asked.
     */
    override suspend fun isLoggedIn(): Boolean = credentialDatastore.getToken().isNotNullOrEmpty()

    /**
     * The state is written through the datastore's session id setter, and getSessionState reads
     * that same value back.
     */
    override suspend fun setSessionState(state: Int) {
        credentialDatastore.setSessionId(state)
    }

    override suspend fun getSessionState(): Int = credentialDatastore.getSessionId()

    override suspend fun setUserEmail(email: String) = credentialDatastore.setUserEmail(email)

    override suspend fun getUserEmail(): String? = credentialDatastore.getUserEmail()

    /**
     * Stores the whole profile object, which getProfile returns later or as null if none was set.
     */
    override suspend fun setProfile(profile: Profile) {
        credentialDatastore.setProfile(profile)
    }

    override suspend fun getProfile(): Profile? = credentialDatastore.getProfile()
}
