/*
 * Gives Koin a recipe that builds AddMnemonic from the SolarRepository resolved in the calling
 * scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.AddMnemonic
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val AddMnemonicDefinition: Definition<AddMnemonic> = {
    AddMnemonic(get<SolarRepository>())
}
