/*
 * Paged node-loading states: first load, loading more, a received page, and three distinct error
 * kinds.
 */
package co.talrilio.dvpn.features.stealth.state

import co.talrilio.dvpn.core.platform.view.AdapterItemModel

sealed class StealthNodesState {
    object Loading : StealthNodesState()
    object LoadingMore : StealthNodesState()
    /**
     * Both flags can be true when a single page holds everything.
     */
    data class Page(
        val nodes: List<AdapterItemModel>,
        val isFirstPage: Boolean,
        val isLastPage: Boolean
    ) : StealthNodesState()

    object LastPageError : StealthNodesState()
    object ConnectionError : StealthNodesState()
    object Error : StealthNodesState()
}
