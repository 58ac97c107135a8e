/*
 * Registers the backend singletons in Koin: the credential store and the secure preferences, a
 * SolarRepository over them and five services, and a UserRepository. Koin builds each single on
 * its first request and hands out that same instance afterwards.
 */
package co.talrilio.solar.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.solar.SolarRepositoryImpl
import co.talrilio.solar.UserRepositoryImpl
import co.talrilio.solar.core.api.config.AuthServiceFactory
import co.talrilio.solar.core.api.config.AuthenticatedDvpnServiceFactory
import co.talrilio.solar.core.api.config.DVPNServiceFactory
import co.talrilio.solar.core.api.config.SolarIdServiceFactory
import co.talrilio.solar.core.api.config.StealthServiceFactory
import co.talrilio.solar.core.data.CredentialDatastore
import co.talrilio.solar.core.data.SecurePreferences

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The account and app backend: its services, the stores of the token and the keys, and the two
 * repositories over them.
 */
val solarModule = module {
    single { CredentialDatastore(androidContext()) }
    single { SecurePreferences(androidContext()) }
    single<SolarRepository> {
        // Fetched once, so the three factories that take a credential store and the repository
        // itself all share one instance.
        val datastore = get<CredentialDatastore>()
        // The five services are made when SolarRepository is first resolved, not when the module
        // loads, and each factory call builds its own service.
        SolarRepositoryImpl(
            context = androidContext(),
            dvpnService = DVPNServiceFactory.makeService(),
            authenticatedDvpnService = AuthenticatedDvpnServiceFactory.makeService(datastore),
            authService = AuthServiceFactory.makeService(),
            solarIdService = SolarIdServiceFactory.makeService(datastore),
            stealthService = StealthServiceFactory.makeService(datastore),
            credentialDatastore = datastore,
            securePreferences = get()
        )
    }
    // Its one constructor argument is resolved by type from the loaded modules.
    single<UserRepository> { UserRepositoryImpl(get()) }
}
