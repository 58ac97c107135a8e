/*
 * Runs a paid subscription to a node as a use case. It first checks that the hub answers a
 * subscriptions fetch, then reads the wallet balance and compares it with the price parsed into a
 * coin. It builds a subscribe payload, signs and broadcasts it from the wallet's account, and
 * polls the hub until the new subscription appears. That subscription is joined with node details
 * from the solar repository and cached before it is returned. Each failing step ends the flow with
 * its own failure value.
 */
package co.talrilio.dvpn.domain.features.hub

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.generateCoinFromPrice
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesByAddressRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

import kotlinx.coroutines.delay

class SubscribeToNode(
    private val hubRepository: HubRemoteRepository,
    private val cacheRepository: HubCacheRepository,
    private val solarRepository: SolarRepository,
    private val walletRepository: WalletRepository,
) : BaseUseCase<SubscribeToNode.Success, SubscribeToNode.Params>() {

    /**
     * The price string is parsed into a coin for the balance check but passed unparsed into the
     * subscribe payload.
     */
    data class Params(val address: String, val price: String)

    override suspend fun run(params: Params): Either<Failure, Success> {
        /**
         * Only whether this fetch failed is checked; the subscriptions it returns are not used
         * here.
         */
        if (hubRepository.fetchSubscriptions().isLeft)
            return Either.Left(SubscribeToNodeFailure.SubscribingUnavailable)

        val balanceResult = walletRepository.fetchBalance()
        val price = params.price.generateCoinFromPrice()
        if (balanceResult.isLeft) return Either.Left(Failure.AppError)

        val accountBalance = balanceResult.requireRight().accountBalance
            ?: return Either.Left(SubscribeToNodeFailure.FailedToGetBalances)

        /**
         * Only the balance whose denom matches the price's denom counts, so a wallet with no entry
         * in that denom fails as FailedToGetBalances rather than NotEnoughTokens.
         */
        val tokenBalance = accountBalance.balances.find {
            it.denom == price.denom
        } ?: return Either.Left(SubscribeToNodeFailure.FailedToGetBalances)

        /**
         * Both amounts are compared as Long and equal amounts pass, so a balance of 100 against a
         * price of 100 goes on to signing.
         */
        if (tokenBalance.amount.toLong() < price.amount.toLong())
            return Either.Left(SubscribeToNodeFailure.NotEnoughTokens)

        val payload = hubRepository.generateSubscribePayload(
            nodeAddress = params.address,
            price = params.price
        )
        val broadcastResult = walletRepository.signSubscribedRequestAndBroadcast(
            walletAddress = walletRepository.getAccount().address,
            payload = payload
        )
        if (broadcastResult.isLeft) return Either.Left(SubscribeToNodeFailure.SigningFailed)

        return attemptToSyncUpSubscription(params.address, MAX_RETRIES)
    }

    // Polls the hub until the new subscription for the node shows up, then caches it.
    private suspend fun attemptToSyncUpSubscription(
        address: String,
        retries: Int
    ): Either<Failure, Success> {
        // With MAX_RETRIES at 5 there are at most five fetches, each miss followed by a 2000 ms
        // wait, so the flow gives up after about ten seconds of waiting.
        if (retries <= 0) return Either.Left(SubscribeToNodeFailure.SubscriptionSyncingFailed)

        val subscriptionsResult = hubRepository.fetchSubscriptions()
        // A failed fetch is treated like a miss and retried after the delay.
        if (subscriptionsResult.isRight) {
            // When the node has several subscriptions, the one with the highest id is taken.
            subscriptionsResult.requireRight().subscriptions.filter { it.node == address }
                .maxByOrNull { it.id }
                ?.let { subscription ->
                    return persistSubscription(subscription)
                }
        }

        delay(2000)
        return attemptToSyncUpSubscription(address, retries.dec())
    }

    private suspend fun persistSubscription(subscription: Subscription): Either<Failure, Success> {
        val nodesResult = solarRepository.fetchNodesByAddress(
            GetNodesByAddressRequest(listOf(subscription.node))
        )
        // A failed node lookup maps to SubscriptionSyncingFailed, while a lookup that returns no
        // nodes maps to AppError.
        if (nodesResult.isLeft) return Either.Left(SubscribeToNodeFailure.SubscriptionSyncingFailed)

        val node = nodesResult.requireRight().nodes.firstOrNull() ?: return Either.Left(Failure.AppError)
        val data = DvpnNodeData(node, subscription)
        // The subscription is cached only after its node was found, so a missing node leaves the
        // cache unchanged.
        cacheRepository.persistSubscriptions(listOf(subscription))
        return Either.Right(Success(data))
    }

    data class Success(val subscribedNode: DvpnNodeData)

    sealed class SubscribeToNodeFailure : Failure.FeatureFailure() {
        object NotEnoughTokens : SubscribeToNodeFailure()
        object FailedToGetBalances : SubscribeToNodeFailure()
        object SigningFailed : SubscribeToNodeFailure()
        object SubscriptionSyncingFailed : SubscribeToNodeFailure()
        object SubscribingUnavailable : SubscribeToNodeFailure()
    }

    companion object {
        private const val MAX_RETRIES = 5
    }
}
