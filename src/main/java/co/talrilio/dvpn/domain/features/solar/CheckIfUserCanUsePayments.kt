/*
 * Use case with no parameters that asks SolarRepository whether payments are usable and returns
 * the nested Success, whose canUsePayments flag carries the answer.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

/**
 * Checks whether user is able to use payments
 */
class CheckIfUserCanUsePayments(private val solarRepository: SolarRepository)
    : BaseUseCaseNoParams<CheckIfUserCanUsePayments.Success>() {

    override suspend fun run() = solarRepository.checkIfUserCanUsePayments()

    data class Success(val canUsePayments: Boolean)
}
