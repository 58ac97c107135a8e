/*
 * Koin recipe creating UpdateName with the SolarRepository looked up at resolution time.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.UpdateName
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val UpdateNameDefinition: Definition<UpdateName> = {
    UpdateName(get<SolarRepository>())
}
