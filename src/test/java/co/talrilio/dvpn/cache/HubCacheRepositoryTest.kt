/*
 * Checks the hub cache repository over an in-memory Room database, built for each test instance
 * and closed after each test, together with the data store for the last connected node. The
 * suspend calls run under runBlocking on Robolectric's main thread, so main-thread queries must be
 * allowed. One test covers storing, ordering and deleting subscriptions; the other covers
 * replacing the last connected node.
 */
package co.talrilio.dvpn.cache

import androidx.room.Room

import co.talrilio.dvpn.cache.data.LastConnectedNodeDatastore
import co.talrilio.dvpn.cache.database.SentinelDatabase
import co.talrilio.dvpn.cache.repository.HubCacheRepositoryImpl
import co.talrilio.dvpn.domain.features.hub.model.LastConnectedNodeData
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.node.NodeData

import java.time.Instant

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cache over Room and the data store, as cacheModule joins them. */
@RunWith(RobolectricTestRunner::class)
class HubCacheRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(context, SentinelDatabase::class.java)
        .allowMainThreadQueries().build()
    private val repository = HubCacheRepositoryImpl(database.subscriptionsDao(), LastConnectedNodeDatastore(context))

    @After
    fun closeDatabase() = database.close()

    @Test
    fun `subscriptions are kept, read back newest first, and deleted by id`() = runBlocking {
        // The second subscription leaves its fourth argument at the constructor default, and the
        // expected order puts id 2 ahead of id 1.
        val first = Subscription(1, "sentnode1a", true, Instant.ofEpochMilli(1_000))
        val second = Subscription(2, "sentnode1b", false)

        repository.persistSubscriptions(listOf(first, second))
        assertEquals(listOf(second, first), repository.fetchSubscriptions())

        // Deletion takes a list of ids, so removing 2 leaves only the subscription with id 1.
        repository.deleteSubscriptions(listOf(2L))
        assertEquals(listOf(first), repository.fetchSubscriptions())
    }

    @Test
    fun `the last connected node is kept and replaced`() = runBlocking {
        repository.setLastConnectedNode(LastConnectedNodeData(7, NodeData.NodeType.DVPN))
        // The second write replaces the first, so only node 9 of type STEALTH reads back.
        repository.setLastConnectedNode(LastConnectedNodeData(9, NodeData.NodeType.STEALTH))

        assertEquals(LastConnectedNodeData(9, NodeData.NodeType.STEALTH), repository.getLastConnectedNode())
    }
}
