/*
 * Use case that looks up a single subscription by its numeric id through the remote repository.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository

class GetSubscription(private val hubRepository: HubRemoteRepository) :
    BaseUseCase<GetSubscription.Success, GetSubscription.Params>() {

    data class Params(
        val subscriptionId: Long
    )

    data class Success(
        val subscription: Subscription
    )

    /**
     * The repository already yields an Either of Failure or Success, so a failure or the found
     * subscription passes straight through to the caller.
     */
    override suspend fun run(params: Params): Either<Failure, Success> {
        return hubRepository.fetchSubscription(params.subscriptionId)
    }

}
