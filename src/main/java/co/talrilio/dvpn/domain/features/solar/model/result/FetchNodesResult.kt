/*
 * One page of nodes with current, last, per-page and total counters.
 */
package co.talrilio.dvpn.domain.features.solar.model.result

import co.talrilio.dvpn.domain.features.solar.model.Node

data class FetchNodesResult(
    val currentPage: Int,
    val nodes: List<Node>,
    val lastPage: Int,
    val perPage: Int,
    val total: Int
)
