/*
 * Loads and changes the tunnels' DNS setting through two use cases and publishes the chosen
 * addresses through one LiveData.
 */
package co.talrilio.dvpn.features.changedns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.domain.features.dvpn.GetDefaultDns
import co.talrilio.dvpn.domain.features.dvpn.UpdateDns

/** The DNS servers of the tunnels: [dnsState] holds the addresses in use. */
class ChangeDnsViewModel(
    private val getDefaultDns: GetDefaultDns,
    private val updateDns: UpdateDns
) : ViewModel() {

    private val _dnsState = MutableLiveData<String>()
    val dnsState: LiveData<String> = _dnsState

    fun fetchDefaultDns() {
        // A failed lookup leaves dnsState as it was.
        getDefaultDns(viewModelScope) { result ->
            if (result.isRight) result.fold({}, { _dnsState.value = it.dns })
        }
    }

    fun updateDnsServer(address: String) {
        // After a successful update, the value published is the address passed in, not one read
        // back.
        updateDns(viewModelScope, UpdateDns.UpdateDnsParams(address)) { result ->
            if (result.isRight) _dnsState.value = address
        }
    }
}
