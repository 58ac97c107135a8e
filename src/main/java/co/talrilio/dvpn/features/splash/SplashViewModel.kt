/*
 * Runs GetAccount in viewModelScope and publishes the outcome as a SplashState through read-only
 * LiveData.
 */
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

    private val _splashState = MutableLiveData<SplashState>()
    val splashState: LiveData<SplashState> = _splashState

    fun checkForAccount() {
        getAccount.invoke(viewModelScope) {
            // Only a right result counts as an account, and only then is the loading-screen
            // preference read. Otherwise both flags are false, which sends the fragment to login.
            if (it.isRight) {
                _splashState.value = SplashState(true, appSharedPreferences.getLoadingScreenVisibility())
            } else {
                _splashState.value = SplashState(false, false)
            }
        }
    }
}
