/*
 * Restores a stealth purchase by wrapping the given string in a RestorePurchaseRequest and
 * returning the solar repository's result unchanged, whether Left or Right. The nested sealed
 * class names the feature failures for this restore.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.model.request.RestorePurchaseRequest

class StealthRestorePurchase(
    val solarRepository: SolarRepository
) : BaseUseCase<Success, String>() {

    override suspend fun run(params: String): Either<Failure, Success> {
        return solarRepository.restoreStealthPurchase(RestorePurchaseRequest(params))
    }

    /**
     * These are plain singleton objects, so callers can match them with is checks or equality
     * without carrying extra data.
     */
    sealed class StealthRestorePurchaseFailure : Failure.FeatureFailure() {
        object UnknownError : StealthRestorePurchaseFailure()
        object AccessDenied : StealthRestorePurchaseFailure()
        object InvalidRevenuecatId : StealthRestorePurchaseFailure()
        object BindingNotFound : StealthRestorePurchaseFailure()
        object StealthVPNSubscriptionNotFound : StealthRestorePurchaseFailure()
    }
}
