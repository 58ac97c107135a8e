package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.CreateStealthClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateStealthClientFactory: (Scope, ParametersHolder) -> CreateStealthClient {
    /**
     * Takes SolarRepository from [scope]. Any parametersOf values passed at injection are
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateStealthClient = CreateStealthClient(
        solarRepository = scope.get<SolarRepository>()
    )
}
