/*
 * Decides the Stealth state in two steps: first the session state, then, only if needed, the
 * subscription fetch. Each step runs as a use case in viewModelScope, and the single result is
 * published through stealthState.
 */
package co.talrilio.dvpn.features.stealth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.GetSessionState
import co.talrilio.dvpn.domain.features.stealth.FetchStealthSubscription
import co.talrilio.dvpn.domain.features.stealth.FetchStealthSubscription.FetchStealthSubscriptionFailure
import co.talrilio.dvpn.features.stealth.state.StealthState

/**
 * Reports the user's Stealth subscription as a [StealthState]. A user not signed in with a Solar ID
 * (session state other than 1) has no account to hold one: NotFound, without a request.
 */
class StealthStateViewModel(
    private val fetchStealthSubscription: FetchStealthSubscription,
    private val getSessionState: GetSessionState
) : BaseViewModel() {

    /**
     * Set once per checkStealthState call, on the last step reached.
     */
    private val _stealthState = MutableLiveData<StealthState>()
    val stealthState: LiveData<StealthState> get() = _stealthState

    fun checkStealthState() {
        getSessionState(viewModelScope) { session ->
            if (session.isRight && session.requireRight().sessionState != SESSION_SOLAR_ID) {
                _stealthState.value = StealthState.NotFound
                return@getSessionState
            }
            // Nested inside the session callback, so the fetch starts only after the session
            // answer.
            fetchStealthSubscription(viewModelScope) {
                // A Right is Active. SubscriptionNotFound maps to NotFound, SubscriptionExpired to
                // Expired, and a network failure to ConnectionError. Every other failure is Error.
                // This method never produces ActiveForAnotherAccount.
                _stealthState.value = if (it.isRight) StealthState.Active else when (it.requireLeft()) {
                    FetchStealthSubscriptionFailure.SubscriptionNotFound -> StealthState.NotFound
                    FetchStealthSubscriptionFailure.SubscriptionExpired -> StealthState.Expired
                    Failure.NetworkConnection -> StealthState.ConnectionError
                    else -> StealthState.Error
                }
            }
        }
    }

    private companion object {
        /**
         * The session state meaning a Solar ID sign-in. It is compared only against
         * GetSessionState's answer.
         */
        const val SESSION_SOLAR_ID = 1
    }
}
