package ee.solarlabs.stealth.vpn.di

import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository
import ee.solarlabs.stealth.vpn.StealthRepositoryImpl

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The stealth VPN behind the stealth use cases. */
val stealthModule = module {
    single<StealthRepository> { StealthRepositoryImpl(androidContext()) }
}
