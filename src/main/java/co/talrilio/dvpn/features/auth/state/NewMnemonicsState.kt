/*
 * Closed set of five outcomes that keeps account creation and account sync failures apart from
 * network and generic failures.
 */
package co.talrilio.dvpn.features.auth.state

sealed class NewMnemonicsState {
    object Success : NewMnemonicsState()

    object AccountCreationFailure : NewMnemonicsState()

    object AccountSyncFailure : NewMnemonicsState()

    object NetworkConnectionFailure : NewMnemonicsState()

    object Failure : NewMnemonicsState()
}
