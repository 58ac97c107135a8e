package co.talrilio.dvpn.features.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.AppSharedPreferences
import co.talrilio.dvpn.domain.features.wallet.GetAccount

class SplashViewModel(
    private val getAccount: GetAccount,
    private val appSharedPreferences: AppSharedPreferences
) : BaseViewModel() {

    /**
     * Despite its name, this holds the whole SplashState, not just a flag.
     */
    private val _hasAccount = MutableLiveData<SplashState>()
    val hasAccount: LiveData<SplashState> = _hasAccount

    /**
     * Each completed lookup emits one SplashState. Any Left result counts as having no account.
     */
    fun checkForAccount() {
        getAccount.invoke(viewModelScope) {
            if (it.isRight) {
                // The loading-screen preference is read only when an account exists.
                _hasAccount.value = SplashState(true, appSharedPreferences.getLoadingScreenVisibility())
            } else {
                _hasAccount.value = SplashState(false, false)
            }
        }
    }
}
