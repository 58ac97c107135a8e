package co.talrilio.dvpn.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached subscription; [node] is the node's blockchain address, [expirationDate] epoch milliseconds. */
@Entity(tableName = "subscriptions")
data class SubscriptionEntity(
    @PrimaryKey val id: Long,
    val node: String,
    val isActive: Boolean,
    val expirationDate: Long?
)
