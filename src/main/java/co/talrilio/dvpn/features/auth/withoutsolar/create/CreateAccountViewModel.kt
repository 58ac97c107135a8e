/*
 * Creates an account from an entropy string and a keyword list through a use case, and reports
 * only whether it worked as a LiveData boolean that the screen observes.
 */
package co.talrilio.dvpn.features.auth.withoutsolar.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.wallet.GenerateSentinelAccount

class CreateAccountViewModel(
    private val generateSentinelAccount: GenerateSentinelAccount
) : BaseViewModel() {

    /**
     * The mutable holder stays private, and observers get the read-only view below.
     */
    private val _accountCreated: MutableLiveData<Boolean> = MutableLiveData()
    val accountCreated: LiveData<Boolean> = _accountCreated

    fun createAccount(entropy: String, keywords: List<String>) {
        // The callback stores true for a Right result and false for any Failure, and the failure
        // detail is dropped; viewModelScope is cancelled when the ViewModel is cleared.
        generateSentinelAccount(
            scope = viewModelScope,
            params = GenerateSentinelAccount.Params(entropy, keywords)
        ) { it: Either<Failure, Success> ->
            _accountCreated.value = it.isRight
        }
    }
}
