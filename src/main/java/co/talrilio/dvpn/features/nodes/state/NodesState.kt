/*
 * States of a paged node list, with one loading state for the first page and another for later
 * pages.
 */
package co.talrilio.dvpn.features.nodes.state

import co.talrilio.dvpn.features.nodes.model.NodeModel

sealed class NodesState {
object Loading : NodesState()
object LoadingMore : NodesState()
/**
 * The two flags mark whether this page starts or ends the list.
 */
data class Page(val nodes: List<NodeModel>, val isFirstPage: Boolean, val isLastPage: Boolean) : NodesState()
object LastPageError : NodesState()
object ConnectionError : NodesState()
object Error : NodesState()
}
