/*
 * Returns the subscribed nodes reported by the remote hub repository, delegating with no
 * parameters and no local processing, so any Failure comes straight from the repository.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.hub.model.NodeData
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

class FetchSubscribedNodes(
    private val hubRepository: HubRemoteRepository
) : BaseUseCaseNoParams<FetchSubscribedNodes.Success>() {

    override suspend fun run(): Either<Failure, Success> {
        return hubRepository.fetchSubscribedNodes()
    }

    data class Success(val nodes: List<NodeData>)
}
