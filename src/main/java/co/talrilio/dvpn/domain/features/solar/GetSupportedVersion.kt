/*
 * Hands the supported-version lookup straight to the solar repository and returns its result
 * unchanged.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class GetSupportedVersion(private val solarRepository: SolarRepository) :
    BaseUseCaseNoParams<GetSupportedVersion.Success>() {

    data class Success(val androidSupportedVersion: String)

    /**
     * The return type is inferred from getSupportedVersion.
     */
    override suspend fun run() = solarRepository.getSupportedVersion()
}
