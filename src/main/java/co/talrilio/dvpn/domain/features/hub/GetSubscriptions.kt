/*
 * Use case with no parameters that fetches a list of subscriptions from the remote repository,
 * wrapped in Success.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

class GetSubscriptions(private val hubRepository: HubRemoteRepository) :
    BaseUseCaseNoParams<GetSubscriptions.Success>() {
    data class Success(
        val subscriptions: List<Subscription>
    )

    /**
     * The repository returns the Either itself, so its failure or list passes through unchanged.
     */
    override suspend fun run() = hubRepository.fetchSubscriptions()
}
