/*
 * Pairs a stealth client with stealth node data as one value.
 */
package co.talrilio.dvpn.features.home.model

import co.talrilio.dvpn.domain.features.stealth.model.StealthClient
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData

data class StealthNodeModel(
    val stealthClient: StealthClient,
    val node: StealthNodeData
)
