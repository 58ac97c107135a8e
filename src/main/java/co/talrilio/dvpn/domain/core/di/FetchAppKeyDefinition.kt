/*
 * Builds FetchAppKey whenever Koin is asked for one, injecting the SolarRepository registered in
 * that scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.FetchAppKey
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val FetchAppKeyDefinition: Definition<FetchAppKey> = {
    FetchAppKey(get<SolarRepository>())
}
