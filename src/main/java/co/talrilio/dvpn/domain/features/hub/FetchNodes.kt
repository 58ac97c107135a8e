/*
 * Fetches one page of nodes from the remote hub by passing offset and limit straight to the
 * repository and returning its Either unchanged.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.hub.model.NodeData
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

class FetchNodes(
    private val repository: HubRemoteRepository
) : BaseUseCase<FetchNodes.Success, FetchNodes.Params>() {

    /**
     * limit defaults to 10, so Params(20) asks for nodes from offset 20 with at most 10 per page.
     */
    data class Params(val offset: Long, val limit: Long = 10)
    data class Success(val nodes: List<NodeData>)

    override suspend fun run(params: Params): Either<Failure, Success> {
        return repository.fetchNodes(params.offset, params.limit)
    }
}
