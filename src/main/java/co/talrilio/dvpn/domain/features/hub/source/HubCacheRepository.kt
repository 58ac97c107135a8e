/*
 * Declares cache storage for subscription lists and the last connected node; subscriptions can be
 * read once or observed as a Flow.
 */
package co.talrilio.dvpn.domain.features.hub.source

import co.talrilio.dvpn.domain.features.hub.model.LastConnectedNodeData
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import kotlinx.coroutines.flow.Flow

interface HubCacheRepository {

    suspend fun persistSubscriptions(subscriptions: List<Subscription>)

    suspend fun fetchSubscriptions(): List<Subscription>

    fun fetchSubscriptionsFlow(): Flow<List<Subscription>>

    suspend fun deleteSubscriptions()

    /**
     * Unlike the parameterless overload, this one is not suspend, so it cannot call suspend
     * functions directly.
     */
    fun deleteSubscriptions(subscriptionIds: List<Long>)

    suspend fun setLastConnectedNode(lastConnectedNodeData: LastConnectedNodeData)

    suspend fun getLastConnectedNode(): LastConnectedNodeData?
}
