/*
 * Wires LinkCloudMnemonics to the Solar, user and wallet repositories resolved from Koin.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.LinkCloudMnemonics
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.definition.Definition

/**
 * Arguments are positional, so this Solar, user, wallet order must match the constructor.
 */
internal val LinkCloudMnemonicsDefinition: Definition<LinkCloudMnemonics> = {
    LinkCloudMnemonics(get<SolarRepository>(), get<UserRepository>(), get<WalletRepository>())
}
