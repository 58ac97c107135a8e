/*
 * Hosts the home screen and starts the stealth VPN tunnel service in onCreate, tied to the
 * activity's lifecycleScope, which is cancelled when the activity is destroyed. A debug line is
 * logged once binding is reported.
 */
package co.talrilio.dvpn.features.home

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import co.talrilio.dvpn.core.platform.BaseActivity
import co.talrilio.dvpn.domain.features.stealth.InitializeVpnTunnelService

import org.koin.android.ext.android.inject

import timber.log.Timber

class HomeActivity : BaseActivity() {
  private val initializeVpnTunnelService: InitializeVpnTunnelService by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initializeVpnTunnelService(lifecycleScope) {
      Timber.d("Stealth vpn service bound.")
    }
  }
}
