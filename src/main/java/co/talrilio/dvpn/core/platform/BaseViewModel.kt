package co.talrilio.dvpn.core.platform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.talrilio.dvpn.domain.core.exception.Failure

/** A view model that reports its failures through [failure] for its screen to render. */
abstract class BaseViewModel : ViewModel() {

    private val _failure = MutableLiveData<Failure>()
    val failure: LiveData<Failure> = _failure

    fun handleFailure(failure: Failure) {
        _failure.value = failure
    }
}
