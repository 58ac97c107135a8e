/*
 * Cancels subscriptions by building cancel messages from the remote hub repository, then having
 * the wallet sign and broadcast them, then removing the same ids from the local cache. The cache
 * is changed only after the broadcast succeeds, so a failed transaction leaves the cached
 * subscriptions as they were.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

class CancelSubscriptionToNode(
    private val hubRemoteRepository: HubRemoteRepository,
    private val hubCacheRepository: HubCacheRepository,
    private val walletRepository: WalletRepository
) : BaseUseCase<Success, CancelSubscriptionToNode.Params>() {

    override suspend fun run(params: Params): Either<Failure, Success> {
        val msgs = hubRemoteRepository.generateCancelPayload(params.subscriptionIds)

        walletRepository.signRequestAndBroadcast(messages = msgs).also {
            // Any Left from the broadcast becomes CancelSubscriptionFailed, and the wallet's own
            // failure is dropped.
            if (it is Either.Left) return Either.Left(CancelSubscriptionFailure.CancelSubscriptionFailed)
        }

        hubCacheRepository.deleteSubscriptions(params.subscriptionIds)

        return Either.Right(Success)
    }

    data class Params(
        val subscriptionIds: List<Long>
    )

    sealed class CancelSubscriptionFailure : Failure.FeatureFailure() {
        object CancelSubscriptionFailed : CancelSubscriptionFailure()
    }
}
