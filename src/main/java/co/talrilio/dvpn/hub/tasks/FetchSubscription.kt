/*
 * Queries the chain over gRPC for one subscription by id, using the channel for the account's base
 * chain. Either.Right carries the subscription, and Either.Left carries AppError.
 */
package co.talrilio.dvpn.hub.tasks

import co.talrilio.cosmos.base.BaseChain
import co.talrilio.cosmos.dao.Account
import co.talrilio.cosmos.network.ChannelBuilder
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.guava.await

import sentinel.subscription.v1.Querier
import sentinel.subscription.v1.QueryServiceGrpc
import sentinel.subscription.v1.SubscriptionOuterClass

import timber.log.Timber

object FetchSubscription {

	suspend fun execute(
		account: Account,
		subscriptionId: Long
	): Either<Failure.AppError, SubscriptionOuterClass.Subscription> =
		runCatching {
			// The call waits up to 30 seconds. A deadline, network or channel error is thrown here
			// and caught by runCatching.
			val response =
				QueryServiceGrpc.newFutureStub(ChannelBuilder.getChain(BaseChain.getChain(account.baseChain)))
					.withDeadlineAfter(30L, TimeUnit.SECONDS)
					.querySubscription(
						Querier.QuerySubscriptionRequest.newBuilder()
							.setId(subscriptionId)
							.build()
					)
					.await()

			Either.Right(response.subscription)
		}.onFailure {
			Timber.e(it)
		}
			.getOrElse { Either.Left(Failure.AppError) }
}
