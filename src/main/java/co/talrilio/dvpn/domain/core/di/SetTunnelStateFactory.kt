/*
 * Creates SetTunnelState backed by the DVPNRepository that the Koin scope resolves; nothing is
 * read from the passed parameters.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.SetTunnelState
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetTunnelStateFactory : (Scope, ParametersHolder) -> SetTunnelState {

  override fun invoke(scope: Scope, parameters: ParametersHolder): SetTunnelState =
      SetTunnelState(scope.get<DVPNRepository>())
}
