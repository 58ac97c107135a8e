/*
 * Sealed outcome type where Success wraps ProfileData, while NetworkConnectionFailure and Failure
 * are singleton objects carrying no data.
 */
package co.talrilio.dvpn.features.profile.state

sealed class ProfileState {

    data class Success(
        val profileData: ProfileData
    ) : ProfileState()

    object NetworkConnectionFailure : ProfileState()

    object Failure : ProfileState()
}
