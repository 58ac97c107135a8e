/*
 * Constructs DeleteMnemonic on demand, taking its SolarRepository dependency from the Koin scope
 * that resolves it.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.DeleteMnemonic
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val DeleteMnemonicDefinition: Definition<DeleteMnemonic> = {
    DeleteMnemonic(get<SolarRepository>())
}
