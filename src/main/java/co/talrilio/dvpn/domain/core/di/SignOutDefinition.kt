/*
 * Builds SignOut for Koin, handing it the SolarRepository resolved from the same scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.SignOut
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val SignOutDefinition: Definition<SignOut> = {
    SignOut(get<SolarRepository>())
}
