/*
 * Use case that hands a sign-up request unchanged to the solar repository and returns its result,
 * typed as Success through BaseUseCase.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.SignUpRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class SignUp(private val solarRepository: SolarRepository) : BaseUseCase<Success, SignUpRequest>() {

    override suspend fun run(params: SignUpRequest) = solarRepository.signUp(params)
}
