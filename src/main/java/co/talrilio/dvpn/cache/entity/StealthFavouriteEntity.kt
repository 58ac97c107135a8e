package co.talrilio.dvpn.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The id of a stealth node marked as favourite. */
@Entity(tableName = "stealth_favourites")
data class StealthFavouriteEntity(
    @PrimaryKey val id: Long
)
