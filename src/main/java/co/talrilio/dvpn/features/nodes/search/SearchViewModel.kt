package co.talrilio.dvpn.features.nodes.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.generateUDVPNToTokens
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.FetchNodes
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.domain.features.solar.model.OrderBy
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesRequest
import co.talrilio.dvpn.features.nodes.model.NodeModel
import co.talrilio.dvpn.features.nodes.state.NodesState
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Searches nodes page by page and exposes loading, error and page states through nodesState;
 * loadNodes starts a new search and loadMoreNodes continues it.
 */
class SearchViewModel(private val fetchNodes: FetchNodes) : BaseViewModel() {

    private val _nodesState = MutableLiveData<NodesState>()
    val nodesState: LiveData<NodesState> = _nodesState

    private var currentPage: Int? = null
    private var nextPage: Int? = null
    private var lastPage: Int? = null

    private lateinit var getNodesRequest: GetNodesRequest

    fun loadNodes(
        continentCode: String? = null,
        countryCode: String? = null,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        orderBy: OrderBy? = null,
        query: String? = null
    ) {
        // Avoid triggering loading request again if ongoing
        if (_nodesState.value == NodesState.Loading) return

        // Reset paging values
        _nodesState.value = NodesState.Loading
        currentPage = null
        nextPage = null
        lastPage = null

        // No page is passed here; loadMoreNodes sets it later through copy.
        getNodesRequest = GetNodesRequest(
            countryCode = countryCode,
            continentCode = continentCode,
            minPrice = minPrice,
            maxPrice = maxPrice,
            orderBy = orderBy,
            query = query
        )

        fetchNodes()
    }

    fun loadMoreNodes() {
        // Return if state isn't initialized.
        if (!::getNodesRequest.isInitialized) {
            Timber.w("LoadMoreNodes: getNodesRequest not initialized. " +
                    "Try calling loadNodes() method first.")
            return
        }

        // Return if last page is already reached
        if (currentPage == lastPage) {
            _nodesState.value = NodesState.LastPageError
            return
        }

        // Return if already loading nodes
        if (_nodesState.value == NodesState.LoadingMore) return

        // Update page and load
        _nodesState.value = NodesState.LoadingMore
        // Keeps the filters of the last loadNodes call and changes only the page.
        getNodesRequest = getNodesRequest.copy(page = nextPage)
        fetchNodes()
    }

    private fun fetchNodes() {
        // Only the answer to the latest request is used: a later loadNodes or loadMoreNodes replaces
        // getNodesRequest, and the older answer is dropped, however late it arrives.
        val request = getNodesRequest
        fetchNodes(viewModelScope, request) {
            viewModelScope.launch {
                if (request !== getNodesRequest) return@launch

                // Show error state if result is Failure
                if (!it.isRight) {
                    // Only a network connection failure gets its own state; every other failure
                    // becomes Error.
                    _nodesState.value = if (it.requireLeft() == Failure.NetworkConnection) {
                        NodesState.ConnectionError
                    } else {
                        NodesState.Error
                    }
                    return@launch
                }

                // Short pause before the nodes are processed
                delay(200L)

                val page = it.requireRight()
                // The paging fields are updated only when a page succeeds, so a failed load leaves
                // the previous position in place. They are written on the main thread; only
                // transformNode runs in the background.
                _nodesState.value = run {
                    try {
                        val nodes = transformNode(page.nodes)
                        if (request !== getNodesRequest) return@launch

                        currentPage = page.currentPage
                        // The next request asks for the page after the one received, e.g. page 3
                        // leads to page 4.
                        nextPage = page.currentPage + 1
                        lastPage = page.lastPage

                        NodesState.Page(
                            nodes = nodes,
                            isFirstPage = currentPage == 1,
                            isLastPage = currentPage == lastPage
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                        NodesState.Error
                    }
                }
            }
        }
    }

    private suspend fun transformNode(nodes: List<DvpnNodeData>): List<NodeModel> {
        return withContext(Dispatchers.Default) {
            supervisorScope {
                return@supervisorScope nodes.map {
                    // Lazy jobs start when awaitAll waits on them. If any one fails, awaitAll
                    // throws and the whole page becomes an empty list rather than an error state.
                    async(start = CoroutineStart.LAZY) {
                        NodeModel(
                            nodeData = it,
                            price = getPrice(it)
                        )
                    }
                }.runCatching {
                    // Catch failures from the deferred transformations.
                    awaitAll()
                }.onFailure {
                    // If exception thrown, then log it and return an empty list.
                    Timber.e(it)
                }.getOrElse {
                    // An empty result still counts as a successful page, so the paging values move
                    // forward.
                    emptyList()
                }.filter {
                    // Remove nodes with price 0
                    it.price != 0
                }
            }
        }
    }

    private fun getPrice(nodeData: DvpnNodeData): Int {
        // Rounds to a whole token amount; a node whose price rounds to 0 is dropped by
        // transformNode.
        return generateUDVPNToTokens(nodeData.node.defaultPrice.toDouble()).roundToInt()
    }
}
