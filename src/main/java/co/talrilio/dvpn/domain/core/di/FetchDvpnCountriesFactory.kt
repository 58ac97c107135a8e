/*
 * Builds FetchDvpnCountries from the SolarRepository found in the given Koin scope, and ignores
 * any caller parameters.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.FetchDvpnCountries
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchDvpnCountriesFactory: (Scope, ParametersHolder) -> FetchDvpnCountries {
    /**
     * Throws if the scope has no SolarRepository definition, so no FetchDvpnCountries is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchDvpnCountries = FetchDvpnCountries(
        solarRepository = scope.get<SolarRepository>()
    )
}
