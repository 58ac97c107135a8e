/*
 * Turns a cached subscription row back into the domain model; the only conversion is the nullable
 * epoch-millisecond expiry into an Instant.
 */
package co.talrilio.dvpn.cache.mapper

import co.talrilio.dvpn.cache.entity.SubscriptionEntity
import co.talrilio.dvpn.domain.core.functional.Mapper
import co.talrilio.dvpn.domain.features.hub.model.Subscription

import java.time.Instant

/** A cached row back to its subscription. */
object EntityToSubscriptionMapper : Mapper<SubscriptionEntity, Subscription> {

    /**
     * A null expiry stays null, and 0 becomes 1970-01-01T00:00:00Z.
     */
    override fun map(obj: SubscriptionEntity) = Subscription(
        id = obj.id,
        node = obj.node,
        isActive = obj.isActive,
        expirationDate = obj.expirationDate?.let { Instant.ofEpochMilli(it) }
    )
}
