/*
 * Stores stealth favourites as bare ids: each id is wrapped in a StealthFavouriteEntity for
 * insertion and unwrapped from the DAO rows on read.
 */
package co.talrilio.dvpn.cache.repository

import co.talrilio.dvpn.cache.dao.StealthFavouritesDao
import co.talrilio.dvpn.cache.entity.StealthFavouriteEntity
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

class StealthCacheRepositoryImpl(
    private val favouritesDao: StealthFavouritesDao
) : StealthCacheRepository {

    override suspend fun persistFavourites(ids: List<Long>) {
        val favourites = ids.map { StealthFavouriteEntity(it) }.toTypedArray()
        favouritesDao.insertAll(*favourites)
    }

    override suspend fun fetchFavourites(): List<Long> {
        return favouritesDao.getAll().map { it.id }
    }

    /**
     * Unlike the other members, this is not suspend, so the DAO call runs on the caller's thread.
     */
    override fun deleteFavourites(ids: List<Long>) {
        favouritesDao.delete(ids)
    }

    override suspend fun deleteFavourites() {
        favouritesDao.nuke()
    }
}
