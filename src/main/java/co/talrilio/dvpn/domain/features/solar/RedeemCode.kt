/*
 * Wraps code redemption as a use case: run passes the request straight to
 * SolarRepository.redeemCode and returns its Either unchanged.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.RedeemCodeRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class RedeemCode constructor(
    private val solarRepository: SolarRepository
) : BaseUseCase<Success, RedeemCodeRequest>() {
    /**
     * Sealed, so a when over these cases needs no else branch. Each object is a FeatureFailure, so
     * it fits the Failure side of the Either.
     */
    sealed class RedeemCodeFailure: Failure.FeatureFailure() {
        object UnknownError: RedeemCodeFailure()
        object InvalidBlockchainAddress: RedeemCodeFailure()
        object InvalidPromotionCode: RedeemCodeFailure()
        object PromotionCodeRequiresSolarId: RedeemCodeFailure()
        object PromotionCodeNotValidForThisAccount: RedeemCodeFailure()
    }

    override suspend fun run(params: RedeemCodeRequest): Either<Failure, Success> =
        solarRepository.redeemCode(params)
}
