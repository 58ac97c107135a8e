/*
 * Tells Koin how to construct FetchProfile, resolving SolarRepository each time this definition is
 * invoked.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.FetchProfile
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val FetchProfileDefinition: Definition<FetchProfile> = {
    FetchProfile(get<SolarRepository>())
}
