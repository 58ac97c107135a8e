/*
 * Wires LinkLocalMnemonics to three repositories pulled from the resolving Koin scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.LinkLocalMnemonics
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.definition.Definition

/**
 * Wallet comes before user here, unlike in LinkCloudMnemonics, so keep this order in step with the
 * constructor.
 */
internal val LinkLocalMnemonicsDefinition: Definition<LinkLocalMnemonics> = {
    LinkLocalMnemonics(get<SolarRepository>(), get<WalletRepository>(), get<UserRepository>())
}
