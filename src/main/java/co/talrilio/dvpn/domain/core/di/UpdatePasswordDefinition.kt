/*
 * Constructs UpdatePassword whenever Koin resolves it, injecting the SolarRepository declared in
 * that scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.UpdatePassword
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val UpdatePasswordDefinition: Definition<UpdatePassword> = {
    UpdatePassword(get<SolarRepository>())
}
