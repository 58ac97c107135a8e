/*
 * Keeps at most one record of the last connected node in a Preferences DataStore file, as JSON
 * under a single string key. Each write replaces the stored record, a read takes one current
 * snapshot and returns null when nothing was saved, and clearing empties the whole file.
 */
package co.talrilio.dvpn.cache.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import co.talrilio.dvpn.domain.features.hub.model.LastConnectedNodeData
import co.talrilio.dvpn.domain.features.node.NodeData
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

class LastConnectedNodeDatastore(context: Context) {
    private object PreferencesKeys {
        /**
         * Declared inside a singleton object, so every instance of this class shares one DataStore
         * for the file, as DataStore forbids two active instances on the same file.
         */
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "last_connected_node")

        val LAST_CONNECTED_NODE = stringPreferencesKey("node")
    }

    private val dataStore = with(PreferencesKeys) { context.dataStore }

    suspend fun getLastConnectedNode(): LastConnectedNodeData? {
        val preferences = dataStore.data.first()

        // A stored string that is not valid JSON makes Gson throw here.
        return preferences[PreferencesKeys.LAST_CONNECTED_NODE]?.let { lastNode ->
            Gson().fromJson(lastNode, LastConnectedNodeData::class.java)
        }
    }

    suspend fun setLastConnectedNode(id: Long, type: NodeData.NodeType) {
        dataStore.edit { preferences ->
            val nodeData = LastConnectedNodeData(id, type)

            preferences[PreferencesKeys.LAST_CONNECTED_NODE] = Gson().toJson(nodeData)
        }
    }

    suspend fun clearAllData() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
