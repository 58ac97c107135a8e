/*
 * Runs the injected GenerateKeywords use case in viewModelScope. When it succeeds, the result's
 * entropy, keywords and address are published together as one GenerateKeywordsState through
 * read-only LiveData.
 */
package co.talrilio.dvpn.features.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.wallet.GenerateKeywords
import co.talrilio.dvpn.features.auth.state.GenerateKeywordsState

class GenerateKeywordsViewModel(private val generateKeywords: GenerateKeywords) : BaseViewModel() {

    private val _generateKeywordsState = MutableLiveData<GenerateKeywordsState>()
    val generateKeywordsState: LiveData<GenerateKeywordsState> = _generateKeywordsState

    fun genKeywords() {
        generateKeywords.invoke(viewModelScope) {
            // A Left result is dropped: no state is posted, and observers keep whatever value they
            // already had, or none.
            if (it.isRight) {
                val success = it.requireRight()
                _generateKeywordsState.value = GenerateKeywordsState(
                    success.entropy,
                    success.keywords,
                    success.address
                )
            }
        }
    }
}
