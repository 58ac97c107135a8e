/*
 * Builds FetchNodes from two repositories looked up in the calling Koin scope, passed by position
 * with Solar first and hub cache second.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.solar.FetchNodes
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val FetchNodesDefinition: Definition<FetchNodes> = {
    FetchNodes(get<SolarRepository>(), get<HubCacheRepository>())
}
