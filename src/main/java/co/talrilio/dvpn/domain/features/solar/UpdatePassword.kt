/*
 * Use case that hands a password-change request unchanged to the solar repository and returns
 * Success, doing no checks of its own before delegating.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.UpdatePasswordRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class UpdatePassword(private val solarRepository: SolarRepository) : BaseUseCase<Success, UpdatePasswordRequest>() {

    override suspend fun run(params: UpdatePasswordRequest) = solarRepository.updatePassword(params)
}
