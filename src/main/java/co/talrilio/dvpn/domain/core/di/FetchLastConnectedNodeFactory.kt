/*
 * Builds a FetchLastConnectedNode from four repositories resolved out of the Koin scope, ignoring
 * any definition parameters.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.FetchLastConnectedNode
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchLastConnectedNodeFactory : (Scope, ParametersHolder) -> FetchLastConnectedNode {

  /**
   * Arguments are positional, so the order of the hub remote, DVPN, hub cache and Solar
   * repositories must match the constructor; scope.get throws if any of these types has no
   * definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): FetchLastConnectedNode =
      FetchLastConnectedNode(
          scope.get<HubRemoteRepository>(),
          scope.get<DVPNRepository>(),
          scope.get<HubCacheRepository>(),
          scope.get<SolarRepository>(),
      )
}
