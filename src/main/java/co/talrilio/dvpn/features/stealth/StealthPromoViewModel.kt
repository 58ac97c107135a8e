package co.talrilio.dvpn.features.stealth

import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.GetSessionState

/**
 * Decides where the promo's button leads: a user signed in with a Solar ID (session state 1) can
 * buy at once, anyone else signs in first.
 */
class StealthPromoViewModel(
    private val getSessionState: GetSessionState
) : BaseViewModel() {

    private val _isSignedIn = LiveEvent<Boolean>()
    val isSignedIn: LiveEvent<Boolean> get() = _isSignedIn

    fun checkSession() {
        getSessionState(viewModelScope) {
            _isSignedIn.value = it.isRight && it.requireRight().sessionState == 1
        }
    }
}
