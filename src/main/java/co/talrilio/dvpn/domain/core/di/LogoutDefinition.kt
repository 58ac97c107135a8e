/*
 * Assembles Logout from five repositories covering the dVPN, hub cache, hub remote, Solar and
 * stealth cache features, all resolved through Koin.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.Logout
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository
import org.koin.core.definition.Definition

/**
 * Each get fails at resolution if its repository has no Koin declaration, so all five must be
 * registered before Logout is requested.
 */
internal val LogoutDefinition: Definition<Logout> = {
    Logout(
        get<DVPNRepository>(),
        get<HubCacheRepository>(),
        get<HubRemoteRepository>(),
        get<SolarRepository>(),
        get<StealthCacheRepository>()
    )
}
