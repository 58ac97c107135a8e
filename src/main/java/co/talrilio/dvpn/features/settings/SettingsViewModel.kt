/*
 * Resets the VPN configuration by running the DeleteTunnel use case in viewModelScope for the
 * tunnel named SolarDVPN.
 */
package co.talrilio.dvpn.features.settings

import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.domain.features.dvpn.DeleteTunnel

class SettingsViewModel(
  private val deleteTunnel: DeleteTunnel
) : BaseViewModel() {

    fun resetConfig() {
        deleteTunnel(viewModelScope, DeleteTunnel.DeleteTunnelParams("SolarDVPN"))
    }
}
