/*
 * Runs a stealth-package purchase screen through RevenueCat: it loads offerings as mapped
 * packages, tracks one selected package, buys it and reports each phase through LiveData.
 * `getOfferings` must first succeed with a non-empty list, since `purchasePackage` and
 * `setSelectedPackage` report Failure until `selectedPackage` has been set. `resolvePaymentSource`
 * chains two use cases, setting `blockchainAddress` before deciding on Google Pay.
 */
package co.talrilio.dvpn.features.purchases.stealth

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.CheckIfUserCanUsePayments
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.features.purchases.PackageMapper
import co.talrilio.dvpn.features.purchases.model.StealthPackageModel
import co.talrilio.dvpn.features.purchases.state.PurchaseState
import co.talrilio.dvpn.features.purchases.state.StealthPackagesState

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class StealthPurchasesViewModel(
    private val packageMapper: PackageMapper,
    private val checkIfUserCanUsePayments: CheckIfUserCanUsePayments,
    private val getAccount: GetAccount
) : BaseViewModel() {

    private val _stealthPackagesState = MutableLiveData<StealthPackagesState>()
    val stealthPackagesState: LiveData<StealthPackagesState> = _stealthPackagesState

    internal val _purchaseState = MutableLiveData<PurchaseState>()
    val purchaseState: LiveData<PurchaseState> = _purchaseState

    internal val _shouldUseGooglePayState = LiveEvent<Boolean>()
    val shouldUseGooglePayState: LiveData<Boolean> = _shouldUseGooglePayState

    /**
     * Written only by `resolvePaymentSource`; a failed account lookup sets it back to null rather
     * than keeping an earlier address.
     */
    var blockchainAddress: String? = null

    private val _updatedPackage = MutableLiveData<StealthPackageModel>()
    val updatedPackage: LiveData<StealthPackageModel> = _updatedPackage

    private lateinit var selectedPackage: StealthPackageModel

    fun resolvePaymentSource() {
        getAccount(viewModelScope) {
            this.blockchainAddress = if (it.isRight) it.requireRight().account?.address else null
            // Nested so the payment check starts only after the account callback has run; a failed
            // check emits false.
            checkIfUserCanUsePayments(viewModelScope) {
                _shouldUseGooglePayState.value =
                    if (it.isRight) it.requireRight().canUsePayments else false
            }
        }
    }

    fun getOfferings() {
        _stealthPackagesState.value = StealthPackagesState.Loading
        Purchases.sharedInstance.getOfferingsWith(
            onError = { e ->
                Timber.e(e.message)
                _stealthPackagesState.value = StealthPackagesState.Failure
            },
            onSuccess = { offerings ->
                val packages = packageMapper.mapStealthPackages(offerings)
                if (packages.isNotEmpty()) {
                    // `first` throws if no mapped package is flagged selected; the emptiness guard
                    // only covers an empty list, which leaves `selectedPackage` unset.
                    selectedPackage = packages.first { it.isSelected }
                }
                _stealthPackagesState.value = StealthPackagesState.Success(packages)
            }
        )
    }

    fun purchasePackage(context: Context) {
        if (!::selectedPackage.isInitialized) {
            _purchaseState.value = PurchaseState.Failure
            return
        }

        _purchaseState.value = PurchaseState.Loading
        // Loading is posted before this check, so a package deselected since selection moves
        // straight from Loading to Failure.
        if (!selectedPackage.isSelected) {
            _purchaseState.value = PurchaseState.Failure
            return
        }

        // The context must be an Activity, because the cast throws for any other context.
        Purchases.sharedInstance.purchasePackageWith(
            activity = context as Activity,
            packageToPurchase = selectedPackage.offeringPackage,
            onError = { error, cancelled ->
                Timber.e(error.message)
                if (!cancelled) {
                    _purchaseState.value = PurchaseState.Failure
                } else {
                    _purchaseState.value = PurchaseState.Canceled
                }
            },
            onSuccess = { _, _ ->
                // Success is reported after a fixed delay
                viewModelScope.launch {
                    // Loading stays visible for five seconds after the store confirms; because the
                    // coroutine runs in `viewModelScope`, clearing the view model before then
                    // means Success is never posted.
                    delay(5000L)
                    _purchaseState.value = PurchaseState.Success
                }
            }
        )
    }

    fun setSelectedPackage(stealthPackageModel: StealthPackageModel) {
        if (!::selectedPackage.isInitialized) {
            _purchaseState.value = PurchaseState.Failure
            return
        }
        // Emits the old package deselected, then the new one selected, so observers get two
        // updates per call. Picking the already selected package clears and resets the same flag,
        // and it emits that package twice.
        selectedPackage.isSelected = false
        _updatedPackage.value = selectedPackage
        stealthPackageModel.isSelected = true
        selectedPackage = stealthPackageModel
        _updatedPackage.value = stealthPackageModel
    }

    fun setUserId(revenueCatUserId: String) {
        // Called without callbacks, so the outcome of the login is not observed here.
        Purchases.sharedInstance.logIn(revenueCatUserId)
    }
}
