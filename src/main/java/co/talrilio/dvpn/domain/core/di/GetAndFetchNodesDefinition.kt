/*
 * Koin recipe for GetAndFetchNodes, which depends only on the remote hub repository and not on the
 * Solar one.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.GetAndFetchNodes
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import org.koin.core.definition.Definition

internal val GetAndFetchNodesDefinition: Definition<GetAndFetchNodes> = {
    GetAndFetchNodes(get<HubRemoteRepository>())
}
