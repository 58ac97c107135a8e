/*
 * Fetches the quota of a single subscription from the remote hub by its id. The repository's
 * Either, whether Success or Failure, is returned unchanged, with no mapping, caching or retry
 * added here.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.hub.model.Quota
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

class FetchQuota(
    private val hubRepository: HubRemoteRepository
) : BaseUseCase<FetchQuota.Success, FetchQuota.Params>() {

    override suspend fun run(params: Params): Either<Failure, Success> {
        return hubRepository.fetchQuota(params.subscriptionId)
    }

    data class Success(val quota: Quota)
    data class Params(val subscriptionId: Long)
}
