/*
 * Use case that hands an UpdateNameRequest unchanged to the solar repository.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.solar.model.request.UpdateNameRequest
import co.talrilio.dvpn.domain.features.solar.model.result.UpdateNameResult
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class UpdateName(private val solarRepository: SolarRepository) :
    BaseUseCase<UpdateNameResult, UpdateNameRequest>() {

    /**
     * Unlike the sign-up and password use cases, this returns an UpdateNameResult rather than a
     * bare Success.
     */
    override suspend fun run(params: UpdateNameRequest) = solarRepository.updateName(params)
}
