/*
 * Room access to the stealth_favourites table, read newest-first by descending id either once or
 * as a Flow that re-emits on table changes, and cleared singly, by id list, or entirely.
 */
package co.talrilio.dvpn.cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import co.talrilio.dvpn.cache.entity.StealthFavouriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StealthFavouritesDao {
    @Query("SELECT * FROM stealth_favourites ORDER BY id DESC")
    fun getAllFlow(): Flow<List<StealthFavouriteEntity>>

    @Query("SELECT * FROM stealth_favourites ORDER BY id DESC")
    fun getAll(): List<StealthFavouriteEntity>

    /**
     * No conflict strategy is set, so Room's default ABORT makes a duplicate id fail.
     */
    @Insert
    fun insertAll(vararg stealthFavouriteEntities: StealthFavouriteEntity)

    @Delete
    fun delete(stealthFavouriteEntity: StealthFavouriteEntity)

    @Query("DELETE FROM stealth_favourites WHERE id in (:ids)")
    fun delete(ids: List<Long>)

    @Query("DELETE FROM stealth_favourites")
    fun nuke()
}
