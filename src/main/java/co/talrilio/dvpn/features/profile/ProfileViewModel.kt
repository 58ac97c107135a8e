/*
 * Holds the profile screen's state. At creation and on each refreshData it runs three separate use
 * cases for the account, the balances and the profile. Each use case reports back through a
 * callback with a Right or Left result, and the outcome goes into its own LiveData for the screen
 * to observe. Redeeming a code uses the address already published in accountState. signOut resets
 * the account and profile state, clears the stored preferences and then publishes the logout flag.
 */
package co.talrilio.dvpn.features.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.AppSharedPreferences
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.core.platform.util.formatBalance
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.FetchProfile
import co.talrilio.dvpn.domain.features.solar.Logout
import co.talrilio.dvpn.domain.features.solar.RedeemCode
import co.talrilio.dvpn.domain.features.solar.model.request.RedeemCodeRequest
import co.talrilio.dvpn.domain.features.wallet.FetchBalances
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.features.profile.state.AccountBalanceState
import co.talrilio.dvpn.features.profile.state.AccountState
import co.talrilio.dvpn.features.profile.state.Profile
import co.talrilio.dvpn.features.profile.state.ProfileData
import co.talrilio.dvpn.features.profile.state.ProfileState
import co.talrilio.dvpn.features.profile.state.RedeemCodeState

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.glxn.qrgen.android.QRCode

import com.google.zxing.EncodeHintType

import timber.log.Timber

class ProfileViewModel(
    private val getAccount: GetAccount,
    private val fetchBalances: FetchBalances,
    private val fetchProfile: FetchProfile,
    private val logout: Logout,
    private val redeemCode: RedeemCode,
    private val appSharedPreferences: AppSharedPreferences
) : BaseViewModel() {

    // Public Properties
    val accountState: LiveData<AccountState>
        get() = _accountState
    val redeemCodeState: LiveData<RedeemCodeState>
        get() = _redeemCodeState
    val balanceState: LiveData<AccountBalanceState>
        get() = _balanceState
    val profileState: LiveData<ProfileState>
        get() = _profileState
    val logoutState: LiveData<Boolean>
        get() = _logoutState

    // Private Properties
    private val _accountState = MutableLiveData<AccountState>()
    private val _redeemCodeState = LiveEvent<RedeemCodeState>()
    private val _balanceState = MutableLiveData<AccountBalanceState>()
    private val _profileState = MutableLiveData<ProfileState>()
    private val _logoutState = LiveEvent<Boolean>()

    /**
     * The three fetches write to separate LiveData, so none of them needs another's result.
     */
    init {
        fetchAccount()
        fetchBalance()
        getProfile()
    }

    /**
     * Runs the same three fetches as init, which overwrites the earlier values.
     */
    fun refreshData() {
        fetchAccount()
        fetchBalance()
        getProfile()
    }

    private fun fetchAccount() {
        getAccount(viewModelScope) {
            if (it.isRight) {
                viewModelScope.launch {
                    withContext(viewModelScope.coroutineContext) {

                        val account = it.requireRight().account!!
                        val accountAddress = account.address
                        // Encodes the address as a 250 by 250 QR bitmap with no quiet-zone margin;
                        // the two negative ints are the ARGB colours passed to QRGen.
                        val qrCodeAccount = QRCode.from(account.address).withSize(250, 250)
                            .withHint(EncodeHintType.MARGIN, 0)
                            .withColor(-0x6a31c1, -0xf061c).bitmap()

                        // attemptRedeemCode takes its address from this value.
                        _accountState.value = AccountState(accountAddress, qrCodeAccount)

                    }

                }
            } else {
                // On failure accountState keeps its old value or stays unset; if it was never set,
                // attemptRedeemCode does nothing.
                Timber.e("Account must exist.")
            }
        }
    }

    private fun fetchBalance() {
        fetchBalances(viewModelScope) {
            // Takes the first coin whose denom is "udvpn" and parses its amount string as a Double
            // before formatting it. An amount that will not parse gives a null balance but keeps
            // fetchTime. A failed call, or a null accountBalance, gives AccountBalanceState(null,
            // null).
            _balanceState.value = if (it.isRight) {
                it.requireRight().accountBalance?.let { accountBalance ->

                    val balance = accountBalance.balances.find { it?.denom == "udvpn" }?.let { coin ->
                        try { coin.amount.toDouble().formatBalance(2)
                        } catch (nfe: NumberFormatException) { null }
                    }
                    AccountBalanceState(balance, accountBalance.fetchTime)

                } ?: AccountBalanceState(null, null)
            } else {
                AccountBalanceState(null, null)
            }
        }
    }

    /**
     * An empty code reports InvalidPromotionCode without calling redeemCode. If no account has
     * been published, or the address is empty (as after signOut), the method returns without
     * publishing any state.
     */
    fun attemptRedeemCode(code: String) {
        if (code.isEmpty()) {
            _redeemCodeState.value = RedeemCodeState.InvalidPromotionCode
            return
        }

        accountState.value?.address?.let {
            if (it.isEmpty()) {
                return
            }

            redeemCode(viewModelScope, RedeemCodeRequest(it, code)) {
                if (it.isRight) {
                    _redeemCodeState.value = RedeemCodeState.Success
                } else {
                    // Each known redeem failure maps to the RedeemCodeState of the same name; any
                    // other failure becomes UnknownError.
                    _redeemCodeState.value = when (it.requireLeft()) {
                        RedeemCode.RedeemCodeFailure.UnknownError -> RedeemCodeState.UnknownError
                        RedeemCode.RedeemCodeFailure.InvalidPromotionCode -> RedeemCodeState.InvalidPromotionCode
                        RedeemCode.RedeemCodeFailure.InvalidBlockchainAddress -> RedeemCodeState.InvalidBlockchainAddress
                        RedeemCode.RedeemCodeFailure.PromotionCodeRequiresSolarId -> RedeemCodeState.PromotionCodeRequiresSolarId
                        RedeemCode.RedeemCodeFailure.PromotionCodeNotValidForThisAccount -> RedeemCodeState.PromotionCodeNotValidForThisAccount
                        else -> RedeemCodeState.UnknownError
                    }
                }
            }
        }

    }

    private fun getProfile() {
        fetchProfile(viewModelScope) {
            if (it.isRight) {
                val result = it.requireRight()
                // A null profile stays null inside ProfileData, and sessionState is passed through
                // either way.
                _profileState.value = ProfileState.Success(ProfileData(
                    result.profile?.let {
                        Profile(it.id, it.countryCode, it.email, it.firstName, it.lastName, it.createdAt,
                            it.updatedAt)
                    }, result.sessionState)
                )
            } else {
                // Only a network-connection failure gets its own state; every other Left value
                // becomes ProfileState.Failure.
                _profileState.value = when (it.requireLeft()) {
                    Failure.NetworkConnection -> ProfileState.NetworkConnectionFailure
                    else -> ProfileState.Failure }
            }
        }

    }

    /**
     * The callback ignores the logout result, so the local reset runs whatever that result is.
     */
    fun signOut() {
        logout(viewModelScope) {
            // The empty address makes later attemptRedeemCode calls return early until
            // fetchAccount publishes a new one.
            _accountState.value = AccountState("", null)
            _profileState.value = ProfileState.Success(ProfileData(null, 0))
            appSharedPreferences.clear()
            // Set last, so observers react only after the state and the preferences have been
            // cleared.
            _logoutState.value = true
        }
    }

}
