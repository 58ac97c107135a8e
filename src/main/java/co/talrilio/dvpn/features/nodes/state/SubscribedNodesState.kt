/*
 * States of a paged list of subscribed nodes, where each page holds subscription models rather
 * than node models.
 */
package co.talrilio.dvpn.features.nodes.state

import co.talrilio.dvpn.features.nodes.model.SubscriptionModel

sealed class SubscribedNodesState {
object Loading : SubscribedNodesState()
object LoadingMore : SubscribedNodesState()
/**
 * isFirstPage and isLastPage mark where this page sits within the whole list.
 */
data class Page(val nodes: List<SubscriptionModel>, val isFirstPage: Boolean, val isLastPage: Boolean) : SubscribedNodesState()
object LastPageError : SubscribedNodesState()
object ConnectionError : SubscribedNodesState()
object Error : SubscribedNodesState()
}
