/*
 * Runs sign-in for the sign-in screen and publishes the outcome as LiveData. login first sets
 * Loading, then passes the email and password to the SignIn use case in viewModelScope. Its
 * callback maps the Either result to a LoginState: each success variant maps to its matching
 * success state, known failures map to specific states, and anything else maps to
 * LoginState.Failure.
 */
package co.talrilio.dvpn.features.auth.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.SignIn
import co.talrilio.dvpn.domain.features.solar.model.request.SignInRequest
import co.talrilio.dvpn.features.auth.state.LoginState

class SolarSignInViewModel(
    private val signIn: SignIn
): BaseViewModel() {

    /**
     * The mutable backing field is private, so only this class can change the state. Observers see
     * only the read-only loginState.
     */
    private val _loginState = MutableLiveData<LoginState>()
    val loginState: LiveData<LoginState> = _loginState

    fun login(email: String, password: String) {
        // Loading is set synchronously before the request starts, so observers see it before any
        // result arrives. Each call starts a separate request.
        _loginState.value = LoginState.Loading

        signIn.invoke(viewModelScope, SignInRequest(email, password)) {
            if (it.isRight) {
                // For the link case, the two mnemonic flags are copied from the success value into
                // the state so that the screen can pass them on when it navigates.
                _loginState.value = when (val success = it.requireRight()) {
                    SignIn.SignInSuccess.SignInWithMnemonics -> LoginState.SuccessWithMnemonics
                    SignIn.SignInSuccess.SignInWithoutMnemonics -> LoginState.SuccessWithoutMnemonics
                    is SignIn.SignInSuccess.SignInLinkMnemonics ->
                        LoginState.SuccessLinkMnemonics(
                            success.hasLocalMnemonics,
                            success.hasCloudMnemonics
                        )
                }
            } else {
                // Any failure type not listed here, including other Failure subclasses, falls
                // through to the generic LoginState.Failure.
                _loginState.value = when (it.requireLeft()) {
                    is SignIn.SignInFailure.InvalidSignIn -> LoginState.InvalidLogin
                    is SignIn.SignInFailure.InvalidAccountSetup -> LoginState.InvalidAccountSetup
                    is SignIn.SignInFailure.InvalidAccountRestore -> LoginState.InvalidMnemonicRestore
                    is Failure.NetworkConnection -> LoginState.NetworkConnectionFailure
                    else -> LoginState.Failure
                }
            }
        }
    }
}
