/*
 * Combines a profile, which may be null, with an integer session id.
 */
package co.talrilio.dvpn.features.profile.state

data class ProfileData(
    val profile: Profile?,
    val sessionId: Int
)
