/*
 * Registers the cache layer with Koin as singletons: one datastore, one database, two DAOs taken
 * from that database, and two repositories built on them. Consumers ask for the domain repository
 * interfaces, and Koin builds the dependency chain lazily on first resolution.
 */
package co.talrilio.dvpn.cache.di

import android.content.Context
import co.talrilio.dvpn.cache.dao.StealthFavouritesDao
import co.talrilio.dvpn.cache.dao.SubscriptionsDao
import co.talrilio.dvpn.cache.data.LastConnectedNodeDatastore
import co.talrilio.dvpn.cache.database.SentinelDatabase
import co.talrilio.dvpn.cache.repository.HubCacheRepositoryImpl
import co.talrilio.dvpn.cache.repository.StealthCacheRepositoryImpl
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val cacheModule = module {
    // The Koin container must have been given an Android context, or resolving Context fails.
    single { LastConnectedNodeDatastore(get<Context>()) }

    // Database + DAOs
    single { SentinelDatabase.provideDatabase(androidApplication()) }
    // Both DAOs come from the single shared database instance.
    single<SubscriptionsDao> { SentinelDatabase.provideSubscriptionsDao(get<SentinelDatabase>()) }
    single<StealthFavouritesDao> { SentinelDatabase.provideStealthFavouritesDao(get<SentinelDatabase>()) }

    // Repositories
    single<HubCacheRepository> {
        // Bound to the interface type, so requests for HubCacheRepositoryImpl itself are not
        // served.
        HubCacheRepositoryImpl(get<SubscriptionsDao>(), get<LastConnectedNodeDatastore>())
    }
    single<StealthCacheRepository> {
        StealthCacheRepositoryImpl(get<StealthFavouritesDao>())
    }
}
