/*
 * Koin lambda for FetchMnemonics; SolarRepository must already be declared, otherwise resolution
 * fails when this runs.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.FetchMnemonics
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val FetchMnemonicsDefinition: Definition<FetchMnemonics> = {
    FetchMnemonics(get<SolarRepository>())
}
