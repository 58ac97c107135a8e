/*
 * Loads subscribed nodes and reports the outcome through hasFinished, retrying failures by calling
 * itself with a smaller count.
 */
package co.talrilio.dvpn.features.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.AppSharedPreferences
import co.talrilio.dvpn.domain.features.solar.FetchSubscribedNodes

/**
 * ViewModel for [LoadingFragment]
 */
class LoadingViewModel(
    private val getSubscribedNodes: FetchSubscribedNodes,
    private val appSharedPreferences: AppSharedPreferences
) : BaseViewModel() {

    companion object {
        private const val MAX_RETRIES = 5
    }

    /**
     * Written only from the fetch callback: true on success, false once retries run out.
     */
    private val _hasFinished = MutableLiveData<Boolean>()
    val hasFinished: LiveData<Boolean> = _hasFinished

    /**
     * Fetches subscribed nodes, retrying up to [retryCount] times before reporting failure.
     */
    fun startLoading(retryCount: Int = MAX_RETRIES) {
        getSubscribedNodes(viewModelScope) { either ->
            if (either.isRight) {
                _hasFinished.value = true
                // Stores false as the loading screen visibility, only after a successful fetch.
                appSharedPreferences.setLoadingScreenVisibility(false)
            } else {
                // With the default of 5, a fetch that keeps failing runs six times in total: the
                // calls with counts 5, 4, 3, 2 and 1 each retry, and the call with 0 posts false.
                if (retryCount <= 0) {
                    _hasFinished.value = false
                } else {
                    startLoading(retryCount - 1)
                }
            }
        }
    }

}
