/*
 * Builds ResolveSelectedNode from the same four repository types that FetchLastConnectedNode
 * takes, each resolved from the Koin scope, with the parameters ignored.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.ResolveSelectedNode
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResolveSelectedNodeFactory : (Scope, ParametersHolder) -> ResolveSelectedNode {

  /**
   * The order is hub remote, DVPN, hub cache, then Solar; because the arguments are positional, it
   * must follow the ResolveSelectedNode constructor, and an unregistered type makes scope.get
   * fail.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ResolveSelectedNode =
      ResolveSelectedNode(
          scope.get<HubRemoteRepository>(),
          scope.get<DVPNRepository>(),
          scope.get<HubCacheRepository>(),
          scope.get<SolarRepository>(),
      )
}
