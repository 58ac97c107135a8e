/*
 * Adapts two local stores to the domain's hub cache contract. Subscriptions go through
 * SubscriptionsDao and are converted to and from entities by the two mapper objects. The last
 * connected node goes through LastConnectedNodeDatastore. Reads come either as a one-shot list or
 * as a Flow that remaps every list the DAO emits.
 */
package co.talrilio.dvpn.cache.repository

import co.talrilio.dvpn.cache.dao.SubscriptionsDao
import co.talrilio.dvpn.cache.data.LastConnectedNodeDatastore
import co.talrilio.dvpn.cache.mapper.EntityToSubscriptionMapper
import co.talrilio.dvpn.cache.mapper.SubscriptionToEntityMapper
import co.talrilio.dvpn.domain.features.hub.model.LastConnectedNodeData
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HubCacheRepositoryImpl(
    private val subscriptionsDao: SubscriptionsDao,
    private val lastConnectedNodeDatastore: LastConnectedNodeDatastore,
) : HubCacheRepository {

    override suspend fun persistSubscriptions(subscriptions: List<Subscription>) {
        // Maps each subscription in order and spreads the array into the vararg insertAll; an
        // empty list passes an empty array.
        val subscriptionEntities = subscriptions.map { SubscriptionToEntityMapper.map(it) }.toTypedArray()
        subscriptionsDao.insertAll(*subscriptionEntities)
    }

    override suspend fun fetchSubscriptions(): List<Subscription> {
        return subscriptionsDao.getAll().map { EntityToSubscriptionMapper.map(it) }
    }

    override fun fetchSubscriptionsFlow(): Flow<List<Subscription>> {
        // Mapping runs on each emission, so every DAO update yields a freshly mapped list.
        return subscriptionsDao.getAllFlow().map { entities ->
            entities.map { EntityToSubscriptionMapper.map(it) }
        }
    }

    /**
     * Unlike the other members, this overload is not suspend, so the DAO call runs on the caller's
     * thread.
     */
    override fun deleteSubscriptions(subscriptionIds: List<Long>) {
        subscriptionsDao.delete(subscriptionIds)
    }

    override suspend fun deleteSubscriptions() {
        subscriptionsDao.nuke()
    }

    override suspend fun setLastConnectedNode(lastConnectedNodeData: LastConnectedNodeData) {
        lastConnectedNodeDatastore.setLastConnectedNode(
            lastConnectedNodeData.id,
            lastConnectedNodeData.type
        )
    }

    override suspend fun getLastConnectedNode(): LastConnectedNodeData? {
        return lastConnectedNodeDatastore.getLastConnectedNode()
    }
}
