package co.talrilio.dvpn.cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.talrilio.dvpn.cache.entity.SubscriptionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionsDao {
    /**
     * Highest id first. The Flow emits again whenever this table changes.
     */
    @Query("SELECT * FROM subscriptions ORDER BY id DESC")
    fun getAllFlow(): Flow<List<SubscriptionEntity>>

    @Query("SELECT * FROM subscriptions ORDER BY id DESC")
    fun getAll(): List<SubscriptionEntity>

    /**
     * A subscription already stored under its id is replaced, since each fetch of the chain's
     * subscriptions stores them all again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg subscriptionEntities: SubscriptionEntity)

    @Delete
    fun delete(subscriptionEntity: SubscriptionEntity)

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM subscriptions WHERE id in (:subscriptionIds)")
    fun delete(subscriptionIds: List<Long>)

    @Query("DELETE FROM subscriptions")
    fun nuke()
}
