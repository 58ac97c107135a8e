/*
 * Closed set of login outcomes, each a singleton object except SuccessLinkMnemonics, which carries
 * two flags for whether local and cloud mnemonics exist.
 */
package co.talrilio.dvpn.features.auth.state

sealed class LoginState {
    object Loading : LoginState()
    object SuccessWithMnemonics : LoginState()
    object SuccessWithoutMnemonics : LoginState()
    data class SuccessLinkMnemonics(
        val hasLocalMnemonics: Boolean,
        val hasCloudMnemonics: Boolean
    ) : LoginState()
    object InvalidLogin : LoginState()
    object InvalidAccountSetup : LoginState()
    object InvalidMnemonicRestore : LoginState()
    object NetworkConnectionFailure : LoginState()
    object Failure : LoginState()
}
