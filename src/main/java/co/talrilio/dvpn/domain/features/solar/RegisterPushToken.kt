/*
 * Exposes push token registration as a use case whose run forwards the request to
 * SolarRepository.registerPushToken.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.RegisterPushTokenRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class RegisterPushToken constructor(
    private val solarRepository: SolarRepository
) : BaseUseCase<Success, RegisterPushTokenRequest>() {
    /**
     * Nothing is validated or mapped here, so the repository's success or failure is returned as
     * is.
     */
    override suspend fun run(params: RegisterPushTokenRequest): Either<Failure, Success> =
        solarRepository.registerPushToken(params)
}
