/*
 * Use case with no parameters that passes through the remote repository's node fetch result, which
 * already arrives as an Either.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

class GetAndFetchNodes(private val hubRemote: HubRemoteRepository) :
    BaseUseCaseNoParams<FetchNodes.Success>() {

    override suspend fun run() = hubRemote.fetchNodes()

}
