/*
 * Supplies Koin with a way to construct SetAppKey from the registered SolarRepository.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.SetAppKey
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val SetAppKeyDefinition: Definition<SetAppKey> = {
    SetAppKey(get<SolarRepository>())
}
