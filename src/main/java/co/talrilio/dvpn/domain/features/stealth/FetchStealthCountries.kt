/*
 * Parameterless use case that loads the stealth countries from the solar repository and wraps the
 * list in a nested Success.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.map
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.model.Country

class FetchStealthCountries(
    val solarRepository: SolarRepository
) : BaseUseCaseNoParams<FetchStealthCountries.Success>() {
    override suspend fun run(): Either<Failure, Success> {
        // A Left from the repository passes through map unchanged; only the country list on a
        // Right gets wrapped.
        return solarRepository.fetchStealthCountries().map {
            Success(it)
        }
    }

    data class Success(val result: List<Country>)
}
