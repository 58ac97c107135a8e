/*
 * Holds the result of restoring a wallet from recovery words. restoreAccount runs the use case in
 * viewModelScope and publishes true or false to restoreAccountState, which the recover screen
 * observes.
 */
package co.talrilio.dvpn.features.auth.withoutsolar.recover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.features.wallet.RestoreAccount

class RecoverAccountViewModel constructor(
    private val restoreAccount: RestoreAccount
) : BaseViewModel() {

    private val _restoreAccountState = MutableLiveData<Boolean>()
    val restoreAccountState: LiveData<Boolean> = _restoreAccountState

    fun restoreAccount(keywords: String) {
        // Only success or failure is kept, so a Left result of any kind becomes false.
        restoreAccount.invoke(
            viewModelScope, RestoreAccount.RestoreAccountParams(keywords)
        ) { _restoreAccountState.value = it.isRight }
    }
}
