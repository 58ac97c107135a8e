/*
 * Wires NewMnemonics to the Solar, wallet and user repositories resolved from Koin.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.NewMnemonics
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.definition.Definition

/**
 * Positional order is Solar, wallet, user, as in LinkLocalMnemonics, and it must match the
 * constructor's parameter order.
 */
internal val NewMnemonicsDefinition: Definition<NewMnemonics> = {
    NewMnemonics(get<SolarRepository>(), get<WalletRepository>(), get<UserRepository>())
}
