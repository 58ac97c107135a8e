/*
 * Wraps setting the app key as a use case: run hands SetAppKeyParams to SolarRepository.setAppKey.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.SetAppKeyParams
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

class SetAppKey constructor(
    private val solarRepository: SolarRepository
) : BaseUseCase<Success, SetAppKeyParams>() {
    /**
     * The result passes through unaltered, so all behaviour, failures included, comes from the
     * repository.
     */
    override suspend fun run(params: SetAppKeyParams): Either<Failure, Success> =
        solarRepository.setAppKey(params)
}
