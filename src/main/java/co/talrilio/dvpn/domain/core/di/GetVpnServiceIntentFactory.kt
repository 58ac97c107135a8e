/*
 * Builds GetVpnServiceIntent around the DVPNRepository obtained from the Koin scope; this factory
 * takes no runtime parameters into account.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.GetVpnServiceIntent
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetVpnServiceIntentFactory : (Scope, ParametersHolder) -> GetVpnServiceIntent {

  override fun invoke(scope: Scope, parameters: ParametersHolder): GetVpnServiceIntent =
      GetVpnServiceIntent(scope.get<DVPNRepository>())
}
