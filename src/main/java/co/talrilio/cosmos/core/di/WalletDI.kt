package co.talrilio.cosmos.core.di

import co.talrilio.cosmos.WalletRepositoryImpl
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

import org.koin.dsl.module

/** The wallet behind the wallet, hub and solar use cases. */
val walletModule = module {
    single<WalletRepository> { WalletRepositoryImpl(get(), get()) }
}
