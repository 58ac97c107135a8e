/*
 * Tags node data with its kind, either DVPN or STEALTH.
 */
package co.talrilio.dvpn.domain.features.node

interface NodeData {

    enum class NodeType { DVPN, STEALTH }

    val nodeType: NodeType
}
