/*
 * Koin definition that builds RedeemCode around the SolarRepository available in the resolving
 * scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.RedeemCode
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.definition.Definition

internal val RedeemCodeDefinition: Definition<RedeemCode> = {
    RedeemCode(get<SolarRepository>())
}
