package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.tunnel.DvpnRepositoryImpl

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The device tunnels behind the dVPN use cases. */
val tunnelModule = module {
    single<DVPNRepository> { DvpnRepositoryImpl(androidContext()) }
}
