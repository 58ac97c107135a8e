/*
 * Creates a FetchNodes use case whose only dependency, a HubRemoteRepository, is looked up in the
 * Koin scope; the parameters go unused.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.FetchNodes
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchNodesFactory : (Scope, ParametersHolder) -> FetchNodes {

  override fun invoke(scope: Scope, parameters: ParametersHolder): FetchNodes =
      FetchNodes(scope.get<HubRemoteRepository>())
}
