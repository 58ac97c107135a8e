/*
 * Turns a domain subscription into its cache row, converting the expiry Instant to epoch
 * milliseconds.
 */
package co.talrilio.dvpn.cache.mapper

import co.talrilio.dvpn.cache.entity.SubscriptionEntity
import co.talrilio.dvpn.domain.core.functional.Mapper
import co.talrilio.dvpn.domain.features.hub.model.Subscription

/** A subscription to the row that caches it. */
object SubscriptionToEntityMapper : Mapper<Subscription, SubscriptionEntity> {

    /**
     * A null expiry stays null, and toEpochMilli throws for instants past the Long range.
     */
    override fun map(obj: Subscription) = SubscriptionEntity(
        id = obj.id,
        node = obj.node,
        isActive = obj.isActive,
        expirationDate = obj.expirationDate?.toEpochMilli()
    )
}
