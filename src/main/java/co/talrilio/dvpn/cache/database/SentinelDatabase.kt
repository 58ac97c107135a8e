/*
 * Defines the Room database file "sentinel" holding the subscription and stealth favourite tables.
 * The companion functions build the database and then fetch each DAO from that built instance, so
 * the database has to be provided before either DAO.
 */
package co.talrilio.dvpn.cache.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import co.talrilio.dvpn.cache.dao.StealthFavouritesDao
import co.talrilio.dvpn.cache.dao.SubscriptionsDao
import co.talrilio.dvpn.cache.entity.StealthFavouriteEntity
import co.talrilio.dvpn.cache.entity.SubscriptionEntity

@Database(
    entities = [SubscriptionEntity::class, StealthFavouriteEntity::class],
    version = 1
)
abstract class SentinelDatabase : RoomDatabase() {
    abstract fun subscriptionsDao(): SubscriptionsDao
    abstract fun stealthFavouritesDao(): StealthFavouritesDao

    companion object {
        fun provideDatabase(application: Application): SentinelDatabase {
            return Room.databaseBuilder(
                application,
                SentinelDatabase::class.java,
                "sentinel"
            )
                .fallbackToDestructiveMigration()
                .build()
        }

        fun provideSubscriptionsDao(database: SentinelDatabase): SubscriptionsDao {
            return database.subscriptionsDao()
        }

        fun provideStealthFavouritesDao(database: SentinelDatabase): StealthFavouritesDao {
            return database.stealthFavouritesDao()
        }
    }
}
