package co.talrilio.dvpn.domain.features.stealth.source

/** The ids of the stealth nodes the user marked as favourites. */
interface StealthCacheRepository {

    suspend fun persistFavourites(ids: List<Long>)

    suspend fun fetchFavourites(): List<Long>

    fun deleteFavourites(ids: List<Long>)

    suspend fun deleteFavourites()
}
