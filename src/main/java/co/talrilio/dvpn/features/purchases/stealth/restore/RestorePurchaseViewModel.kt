/*
 * Restores a stealth subscription in two stages and publishes the outcome as
 * StealthRestorePurchaseState LiveData for the fragment. It first runs the StealthRestorePurchase
 * use case with the Purchases app user ID. A network failure is reported at once, and any other
 * failure falls back to the Purchases restore call. Each path sets exactly one state.
 */
package co.talrilio.dvpn.features.purchases.stealth.restore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.features.stealth.StealthRestorePurchase
import co.talrilio.dvpn.features.purchases.state.StealthRestorePurchaseState
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import timber.log.Timber

class RestorePurchaseViewModel(
    private val stealthRestorePurchase: StealthRestorePurchase
) : BaseViewModel() {

    private val _stealthRestorePurchaseState = MutableLiveData<StealthRestorePurchaseState>()
    /**
     * Exposed as read-only LiveData so that only this class can set states.
     */
    val stealthRestorePurchaseState: LiveData<StealthRestorePurchaseState> get() = _stealthRestorePurchaseState

    fun restoreStealthPurchase() {
        val sharedInstance = Purchases.sharedInstance
        // Launched in viewModelScope, so the work is tied to the view model's lifetime; Right is
        // treated as success and Left carries the Failure.
        stealthRestorePurchase(
            scope = viewModelScope,
            params = sharedInstance.appUserID,
            onResult = { result ->
                if (result.isRight) {
                    _stealthRestorePurchaseState.value = StealthRestorePurchaseState.Success
                } else {
                    result.requireLeft().let {
                        when (it) {
                            is Failure.NetworkConnection -> {
                                _stealthRestorePurchaseState.value = StealthRestorePurchaseState.NetworkConnectionFailure
                            }
                            // any other failure falls back to restoring through RevenueCat
                            else -> {
                                restoreRevenueCatPurchase()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Reports Failure on an SDK error. When the SDK succeeds, the result depends on the active
     * entitlements: an empty set means SubscriptionNotFound, and one or more means Success.
     */
    private fun restoreRevenueCatPurchase() {
        val sharedInstance = Purchases.sharedInstance
        sharedInstance.restorePurchasesWith(
            onError = {
                Timber.e("restoreRevenueCatPurchase error:" + it.message)
                _stealthRestorePurchaseState.value = StealthRestorePurchaseState.Failure
            },
            onSuccess = { customerInfo ->
                if (customerInfo.entitlements.active.isEmpty()) {
                    _stealthRestorePurchaseState.value = StealthRestorePurchaseState.SubscriptionNotFound
                } else {
                    _stealthRestorePurchaseState.value = StealthRestorePurchaseState.Success
                }
            }
        )
    }
}
