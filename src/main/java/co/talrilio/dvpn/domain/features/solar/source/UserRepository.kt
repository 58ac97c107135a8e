package co.talrilio.dvpn.domain.features.solar.source

import co.talrilio.dvpn.domain.features.solar.model.Profile

/**
 * Email and profile may never have been set, so their getters may return null.
 */
interface UserRepository {
    suspend fun isLoggedIn(): Boolean
    suspend fun setUserEmail(email: String)
    suspend fun getUserEmail(): String?
    suspend fun setProfile(profile: Profile)
    suspend fun getProfile(): Profile?
    suspend fun setSessionState(state: Int)
    suspend fun getSessionState(): Int
}
