/*
 * Runs the NewMnemonics use case in the view model's scope and turns its Either result into a
 * NewMnemonicsState published through LiveData. The screen calls setMnemonics and observes
 * newMnemonicsState. Only the read-only LiveData is exposed, so states are emitted by the view
 * model alone.
 */
package co.talrilio.dvpn.features.auth.signin.newmnemonics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.features.solar.NewMnemonics
import co.talrilio.dvpn.domain.features.solar.model.request.NewMnemonicsParams
import co.talrilio.dvpn.features.auth.state.NewMnemonicsState

class NewMnemonicsViewModel (
  private val newMnemonics: NewMnemonics
): BaseViewModel() {

  private val _newMnemonicsState = MutableLiveData<NewMnemonicsState>()
  val newMnemonicsState: LiveData<NewMnemonicsState> =  _newMnemonicsState

  fun setMnemonics(entropy: String, keywords: List<String>, wallet: String) {
    newMnemonics.invoke(viewModelScope,NewMnemonicsParams(
      entropy, keywords, wallet
    )){
      if (it.isRight) {
        // Assigning value rather than posting it means this callback has to run on the main
        // thread.
        _newMnemonicsState.value = NewMnemonicsState.Success
      } else {
        // The first matching branch wins. An account-generation failure becomes
        // AccountCreationFailure, a lost connection becomes NetworkConnectionFailure, and any
        // other failure is reported as AccountSyncFailure.
        when(it.requireLeft()){
          is NewMnemonics.NewMnemonicsFailure.GenerateAccountFailure -> {
            _newMnemonicsState.value = NewMnemonicsState.AccountCreationFailure
          }
          is Failure.NetworkConnection -> {
            _newMnemonicsState.value = NewMnemonicsState.NetworkConnectionFailure
          }
          else -> {
            _newMnemonicsState.value = NewMnemonicsState.AccountSyncFailure
          }
        }
      }
    }
  }
}
