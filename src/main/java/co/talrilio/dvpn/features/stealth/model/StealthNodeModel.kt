package co.talrilio.dvpn.features.stealth.model

import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData

data class StealthNodeModel(val nodeData: StealthNodeData, val isFavourite: Boolean = false) :
    AdapterItemModel {

    // Two models are the same item when they point to the same node, whatever the favourite flag
    override fun equals(other: Any?): Boolean =
        other is StealthNodeModel && other.nodeData.stealthClientNode.id == nodeData.stealthClientNode.id

    /**
     * Hash uses only the node id, matching equals, so toggling the favourite flag keeps the hash.
     */
    override fun hashCode(): Int = nodeData.stealthClientNode.id.hashCode()
}
