/*
 * Builds FetchQuota from the HubRemoteRepository in the given Koin scope, and does not read the
 * parameters holder.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.FetchQuota
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchQuotaFactory: (Scope, ParametersHolder) -> FetchQuota {
    /**
     * This factory needs only the remote hub repository, not the cache or wallet repositories.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchQuota = FetchQuota(
        hubRepository = scope.get<HubRemoteRepository>()
    )
}
