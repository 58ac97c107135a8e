/*
 * Drives the dVPN package purchase screen through RevenueCat. getOfferings loads offerings and
 * maps them into packages, setSelectedPackage moves the selection, and purchasePackage buys the
 * current selection. Results reach the UI only through LiveData states. selectedPackage is shared
 * state set by getOfferings or setSelectedPackage, so one of them must run before a purchase can
 * start. resolvePaymentSource separately records the wallet address and whether in-app payments
 * may be used.
 */
package co.talrilio.dvpn.features.purchases.dvpn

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
import co.talrilio.dvpn.features.purchases.model.DvpnPackageModel
import co.talrilio.dvpn.features.purchases.state.DvpnPackagesState
import co.talrilio.dvpn.features.purchases.state.PurchaseState
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class DvpnPurchasesViewModel(
    private val packageMapper: PackageMapper,
    private val checkIfUserCanUsePayments: CheckIfUserCanUsePayments,
    private val getAccount: GetAccount
) : BaseViewModel() {

    private val _dvpnPackagesState = MutableLiveData<DvpnPackagesState>()
    val dvpnPackagesState: LiveData<DvpnPackagesState> = _dvpnPackagesState

    private val _purchaseState = MutableLiveData<PurchaseState>()
    val purchaseState: LiveData<PurchaseState> = _purchaseState

    /**
     * Stays uninitialized until offerings return a non-empty list or the UI selects a package.
     */
    private lateinit var selectedPackage: DvpnPackageModel
    var blockchainAddress: String? = null

    private val _updatedPackage = MutableLiveData<DvpnPackageModel>()
    val updatedPackage: LiveData<DvpnPackageModel> = _updatedPackage

    internal val _shouldUseGooglePayState = LiveEvent<Boolean>()
    val shouldUseGooglePayState: LiveData<Boolean> = _shouldUseGooglePayState

    fun getOfferings() {
        _dvpnPackagesState.value = DvpnPackagesState.Loading
        Purchases.sharedInstance.getOfferingsWith(
            onError = {
                Timber.e(it.message)
                _dvpnPackagesState.value = DvpnPackagesState.Failure
            },
            onSuccess = { offerings ->
                val packages = packageMapper.mapDvpnPackages(offerings)
                if (packages.isNotEmpty()) {
                    // Picks the first package flagged as selected. On an empty list the field
                    // stays unset, so a later purchasePackage reports Failure.
                    this.selectedPackage = packages.first { it.isSelected }
                }
                _dvpnPackagesState.value = DvpnPackagesState.Success(packages)
            }
        )
    }

    fun purchasePackage(context: Context) {
        // Reading an uninitialized lateinit property would throw, so this turns a missing
        // selection into a Failure state.
        if (::selectedPackage.isInitialized.not()) {
            _purchaseState.value = PurchaseState.Failure
            return
        }
        _purchaseState.value = PurchaseState.Loading

        // setSelectedPackage always sets the flag to true, so this only fails if the flag was
        // cleared elsewhere.
        if (selectedPackage.isSelected.not()) {
            _purchaseState.value = PurchaseState.Failure
            return
        }

        // The context must be an Activity, because the billing flow is launched from it.
        Purchases.sharedInstance.purchasePackageWith(
            activity = context as Activity,
            packageToPurchase = selectedPackage.offeringPackage,
            onError = { error, userCancelled ->
                Timber.e(error.message)
                if (userCancelled.not()) {
                    _purchaseState.value = PurchaseState.Failure
                } else {
                    // A cancellation by the user is reported apart from real errors, so the UI can
                    // tell the two cases apart.
                    _purchaseState.value = PurchaseState.Canceled
                }
            },
            onSuccess = { _, _ ->
                // Report success after a fixed 10 second delay
                viewModelScope.launch {
                    delay(10000)
                    _purchaseState.value = PurchaseState.Success
                }
            }
        )
    }

    /**
     * The previous package is deselected and emitted first, then the new one, so observers can
     * redraw both items. If the same package is passed again, it is emitted twice and ends up
     * selected.
     */
    fun setSelectedPackage(dvpnPackageModel: DvpnPackageModel) {
        if (::selectedPackage.isInitialized) {
            selectedPackage.isSelected = false
            _updatedPackage.value = selectedPackage
        }
        dvpnPackageModel.isSelected = true
        selectedPackage = dvpnPackageModel
        _updatedPackage.value = dvpnPackageModel
    }

    fun setUserId(revenueCatUserId: String) {
        // Ties later RevenueCat purchases to this user id.
        Purchases.sharedInstance.logIn(revenueCatUserId)
    }

    fun resolvePaymentSource() {
        // The address is resolved before the payments check. A Left result in either call yields a
        // null address or false.
        getAccount(viewModelScope) { either ->
            blockchainAddress = if (either.isRight) either.requireRight().account?.address else null

            checkIfUserCanUsePayments(viewModelScope) { shouldUseGooglePay ->
                _shouldUseGooglePayState.value =
                    if (shouldUseGooglePay.isRight) shouldUseGooglePay.requireRight().canUsePayments else false
            }
        }
    }
}
