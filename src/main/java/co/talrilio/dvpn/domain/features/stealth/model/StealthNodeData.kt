/*
 * Wraps a StealthClientNode as a NodeData whose nodeType getter always returns STEALTH.
 */
package co.talrilio.dvpn.domain.features.stealth.model

import co.talrilio.dvpn.domain.features.node.NodeData

data class StealthNodeData(val stealthClientNode: StealthClientNode): NodeData {
    override val nodeType: NodeData.NodeType
        get() {
            return NodeData.NodeType.STEALTH
        }
}
