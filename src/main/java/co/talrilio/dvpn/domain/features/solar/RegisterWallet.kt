/*
 * Turns wallet registration into a use case: run hands the RegisterWalletRequest to
 * SolarRepository.registerWallet.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.RegisterWalletRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class RegisterWallet(
    private val solarRepository: SolarRepository
) : BaseUseCase<Success, RegisterWalletRequest>() {
    /**
     * The repository's Either is returned unchanged, so any failure it reports reaches the caller
     * directly.
     */
    override suspend fun run(params: RegisterWalletRequest): Either<Failure, Success> =
        solarRepository.registerWallet(params)
}
