/*
 * Loads the user's favourite stealth nodes page by page and publishes each result as a
 * StealthNodesState through LiveData. A full load resets the paging fields and the request params,
 * and a load-more copies those params with the next page number. Both end in one private fetch,
 * whose reply is turned into adapter models off the main thread. The current params object is
 * shared state: a reply is applied only if its params are still the current ones.
 * loadStealthFavouriteNodes must run first, or load-more only logs a warning.
 */
package co.talrilio.dvpn.features.stealth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.stealth.FetchStealthFavouriteNodes
import co.talrilio.dvpn.domain.features.stealth.model.StealthClientNode
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesByIdParams
import co.talrilio.dvpn.features.stealth.model.QuickConnectModel
import co.talrilio.dvpn.features.stealth.model.StealthNodeModel
import co.talrilio.dvpn.features.stealth.state.StealthNodesState

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import timber.log.Timber

class StealthFavouriteNodesViewModel(
    private val fetchStealthFavouriteNodes: FetchStealthFavouriteNodes
) : BaseViewModel() {

    /**
     * Replaced on every load, so its identity marks which request is current.
     */
    private lateinit var getStealthNodesByIdParams: GetStealthNodesByIdParams
    /**
     * After a reset all three are null until the first reply fills them.
     */
    private var currentPage: Int? = null
    private var nextPage: Int? = null
    private var lastPage: Int? = null

    private val _stealthNodesState = MutableLiveData<StealthNodesState>()
    val stealthNodesState: LiveData<StealthNodesState> = _stealthNodesState

    fun loadStealthFavouriteNodes() {
        // Only a pending full load blocks another one; a reload during LoadingMore goes ahead, and
        // the load-more reply is then dropped.
        if (_stealthNodesState.value == StealthNodesState.Loading) return
        _stealthNodesState.value = StealthNodesState.Loading
        currentPage = null
        nextPage = null
        lastPage = null
        getStealthNodesByIdParams = GetStealthNodesByIdParams()
        fetchStealthFavouriteNodes()
    }

    fun loadMoreStealthFavouriteNodes() {
        if (!::getStealthNodesByIdParams.isInitialized) {
            Timber.w("LoadMoreStealthNodes: GetStealthNodesByIdParams not initialized. Try calling loadStealthNodes() method first.")
            return
        }
        // Also true before the first reply arrives, when both are still null.
        if (currentPage == lastPage) {
            _stealthNodesState.value = StealthNodesState.LastPageError
            return
        }
        if (_stealthNodesState.value == StealthNodesState.LoadingMore) return
        _stealthNodesState.value = StealthNodesState.LoadingMore
        // Other fields of the params carry over; for example, after page 2 arrives, nextPage is 3.
        getStealthNodesByIdParams = getStealthNodesByIdParams.copy(page = nextPage)
        fetchStealthFavouriteNodes()
    }

    private fun fetchStealthFavouriteNodes() {
        val params = getStealthNodesByIdParams
        fetchStealthFavouriteNodes(viewModelScope, params) { result ->
            // A reply to a request that a later load has replaced, such as a load-more overtaken by
            // a reload, is dropped.
            if (params === getStealthNodesByIdParams) viewModelScope.launch {
                _stealthNodesState.value = if (result.isRight) {
                    // Applies only to successful replies; failures are published without this
                    // wait.
                    delay(200)
                    val nodes = result.requireRight()
                    withContext(Dispatchers.Default) {
                        try {
                            val nodeModels = transformNode(nodes.data).toMutableList<AdapterItemModel>()
                            currentPage = nodes.currentPage
                            // Next page is one past the reply's page, e.g. a reply for page 4
                            // makes nextPage 5.
                            nextPage = nodes.currentPage.plus(1)
                            lastPage = nodes.lastPage
                            // An empty first page gets no quick-connect entry, so the list stays
                            // empty.
                            if (currentPage == 1 && nodeModels.isNotEmpty()) {
                                // Insert quick connect as first node
                                nodeModels.add(0, QuickConnectModel)
                            }
                            // isFirstPage is true for page 1, so this page replaces the list
                            // instead of being appended to it.
                            StealthNodesState.Page(
                                nodeModels,
                                isFirstPage = currentPage == 1,
                                isLastPage = currentPage == lastPage
                            )
                        } catch (e: Exception) {
                            // The paging fields keep their old values if mapping throws before
                            // they are set.
                            Timber.e(e)
                            StealthNodesState.Error
                        }
                    }
                } else {
                    // A network failure gets its own state, and every other failure maps to Error.
                    if (result.requireLeft() == Failure.NetworkConnection) {
                        StealthNodesState.ConnectionError
                    } else {
                        StealthNodesState.Error
                    }
                }
            }
        }
    }

    /**
     * Each node becomes a lazy async job that awaitAll starts. The result keeps the input order.
     */
    private suspend fun transformNode(nodes: List<StealthClientNode>) =
        withContext(Dispatchers.Default) {
            // supervisorScope keeps one failing child from cancelling the caller. Its exception
            // surfaces through awaitAll instead.
            supervisorScope {
                val nodeModelsDeferred = nodes.map { node ->
                    async(start = CoroutineStart.LAZY) {
                        StealthNodeModel(
                            StealthNodeData(node),
                            node.isFavourite
                        )
                    }
                }
                // A single failing node makes the whole page an empty list rather than a partial
                // one.
                runCatching {
                    nodeModelsDeferred.awaitAll()
                }.onFailure {
                    Timber.e(it)
                }.getOrDefault(emptyList())
            }
        }
}
