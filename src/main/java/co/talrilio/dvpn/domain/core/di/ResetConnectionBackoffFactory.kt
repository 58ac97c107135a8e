/*
 * Builds ResetConnectionBackoff from the HubRemoteRepository in the given Koin scope, and ignores
 * the parameters holder.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.ResetConnectionBackoff
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetConnectionBackoffFactory: (Scope, ParametersHolder) -> ResetConnectionBackoff {
    /**
     * The constructor argument is called repository, and it receives the remote hub repository,
     * not the cache one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetConnectionBackoff = ResetConnectionBackoff(
        repository = scope.get<HubRemoteRepository>()
    )
}
