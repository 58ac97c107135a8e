package co.talrilio.dvpn.hub.core.di

import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.hub.HubRemoteRepositoryImpl

import org.koin.dsl.module

/** The dVPN side of the chain behind the hub use cases. */
val hubModule = module {
    single<HubRemoteRepository> { HubRemoteRepositoryImpl(get()) }
}
