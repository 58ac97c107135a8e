/*
 * Builds FetchStealthCountries from the SolarRepository in the given Koin scope, and does not read
 * the parameters holder.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.FetchStealthCountries

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchStealthCountriesFactory: (Scope, ParametersHolder) -> FetchStealthCountries {
    /**
     * Any values passed with parametersOf have no effect, because only the scope lookup feeds the
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchStealthCountries = FetchStealthCountries(
        solarRepository = scope.get<SolarRepository>()
    )
}
