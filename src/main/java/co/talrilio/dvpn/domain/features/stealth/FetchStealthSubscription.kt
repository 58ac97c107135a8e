/*
 * Reads the current stealth subscription from the solar repository and wraps it in Success,
 * passing any failure through untouched.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.map
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.model.StealthSubscription

class FetchStealthSubscription(
    val solarRepository: SolarRepository
) : BaseUseCaseNoParams<FetchStealthSubscription.Success>() {

    data class Success(val result: StealthSubscription)

    override suspend fun run(): Either<Failure, Success> {
        return solarRepository.getStealthSubscription().map { Success(result = it) }
    }

    /**
     * These are two singleton failure cases under Failure.FeatureFailure. run builds neither of
     * them itself and only forwards whatever Left the repository returns.
     */
    sealed class FetchStealthSubscriptionFailure : Failure.FeatureFailure() {
        object SubscriptionNotFound : FetchStealthSubscriptionFailure()
        object SubscriptionExpired : FetchStealthSubscriptionFailure()
    }
}
