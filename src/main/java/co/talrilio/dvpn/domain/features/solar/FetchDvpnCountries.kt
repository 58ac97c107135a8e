/*
 * Use case that fetches DVPN countries from SolarRepository and rewraps a successful result into
 * its own Success holding just the country list.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.solar.model.Country
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

/**
 * Fetches the list of DVPN countries
 */
class FetchDvpnCountries(private val solarRepository: SolarRepository)
    : BaseUseCaseNoParams<FetchDvpnCountries.Success>() {

    /**
     * isRight picks the branch first, so requireRight is reached only for a Right and requireLeft
     * only for a Left; a Right holding three countries becomes Right(Success) with the same three.
     */
    override suspend fun run () = solarRepository.fetchDvpnCountries().let {
        // Left values are forwarded unchanged.
        if (it.isRight) Either.Right(Success(it.requireRight().countries))
        else Either.Left(it.requireLeft())
    }

    data class Success(val countries: List<Country>)
}
