/*
 * Loads a paged list of nodes through the FetchNodes use case, publishes the results as NodesState
 * values, and tracks which single node is selected. loadNodes resets paging and stores a fresh
 * request, and loadMoreNodes copies that request with the next page number. Both then go through
 * the private fetchNodes, whose callback converts the raw data to NodeModel items off the main
 * thread and posts a state. Selection is separate: lastSelectedNode holds the one chosen node,
 * each change flips that node's selected flag, and the changed node is pushed through updatedNode.
 */
package co.talrilio.dvpn.features.nodes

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

class NodeListViewModel(private val fetchNodes: FetchNodes) : BaseViewModel() {

    /**
     * Paging fields stay null until a page arrives and are set together from each accepted
     * response.
     */
    private var currentPage: Int? = null
    private var nextPage: Int? = null
    private var lastPage: Int? = null

    /**
     * Set only by loadNodes, so loadMoreNodes checks isInitialized before using it.
     */
    private lateinit var getNodesRequest: GetNodesRequest

    private val _nodesState = MutableLiveData<NodesState>()
    val nodesState: LiveData<NodesState> = _nodesState

    /**
     * Carries the node whose selected flag just flipped, or null once the selection is cleared.
     */
    private val _updatedNode = MutableLiveData<NodeModel?>()
    val updatedNode: LiveData<NodeModel?> = _updatedNode

    private var lastSelectedNode: NodeModel? = null

    //Function to load nodes using passed arguments
    fun loadNodes(
        continentCode: String? = null,
        countryCode: String? = null,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        orderBy: OrderBy? = null,
        query: String? = null
    ) {
        // A second loadNodes while the first is still Loading is ignored rather than queued.
        if (_nodesState.value == NodesState.Loading) return
        _nodesState.value = NodesState.Loading

        // Reset paging info
        this.currentPage = null
        this.nextPage = null
        this.lastPage = null
        this.getNodesRequest = GetNodesRequest(
            continentCode = continentCode,
            countryCode = countryCode,
            minPrice = minPrice,
            maxPrice = maxPrice,
            orderBy = orderBy,
            query = query
        )

        // Fetch nodes
        fetchNodes()
    }

    //Function to load more nodes if present with last request
    fun loadMoreNodes() {
        if (!::getNodesRequest.isInitialized) {
            Timber.w("LoadMoreNodes: getNodesRequest not initialized. Try calling loadNodes() method first.")
            return
        }

        // For example, with currentPage 3 and lastPage 3, the view gets LastPageError and no
        // request is sent.
        if (currentPage == lastPage) {
            _nodesState.value = NodesState.LastPageError
            return
        }

        //Return if already Loading more nodes.
        if (_nodesState.value == NodesState.LoadingMore) return
        // With the check above, only one page request can run as LoadingMore at a time.
        _nodesState.value = NodesState.LoadingMore

        //Request paged node data
        getNodesRequest = getNodesRequest.copy(
            page = nextPage
        )

        //Fetch nodes
        fetchNodes()
    }

    private fun fetchNodes() {
        // Only the answer to the latest request is used: a later loadNodes or loadMoreNodes replaces
        // getNodesRequest, and the older answer is dropped, however late it arrives.
        val request = getNodesRequest
        this.fetchNodes(viewModelScope, request) {
            viewModelScope.launch {
                if (request !== getNodesRequest) return@launch
                if (it.isRight) {
                    // A successful answer waits 200 ms before its nodes are converted and
                    // published.
                    delay(200L)
                    it.requireRight().let {
                        _nodesState.value = run {
                            try {
                                val nodes = transformNode(it.nodes)
                                // transformNode suspends, so a newer request may have replaced
                                // getNodesRequest meanwhile; the check is repeated here before
                                // paging state changes.
                                if (request !== getNodesRequest) return@launch
                                currentPage = it.currentPage
                                // nextPage is always one past the page just received, so after
                                // page 2 the next loadMoreNodes asks for page 3.
                                nextPage = it.currentPage + 1
                                lastPage = it.lastPage

                                // The flags mark the first and last page; a single-page result
                                // with currentPage 1 and lastPage 1 sets both to true.
                                NodesState.Page(
                                    nodes,
                                    (currentPage == 1),
                                    (currentPage == lastPage)
                                )
                            } catch (e: Exception) {
                                // Any exception while converting or paging becomes a generic Error
                                // state instead of leaving the state as Loading.
                                Timber.e(e)
                                NodesState.Error
                            }
                        }
                    }

                } else {
                    // Only a NetworkConnection failure is reported apart from the others; every
                    // other Left value maps to Error.
                    if (it.requireLeft() == Failure.NetworkConnection) {
                        _nodesState.value = NodesState.ConnectionError
                    } else {
                        _nodesState.value = NodesState.Error
                    }
                }
            }
        }
    }

    //Helper method to transform node
    private suspend fun transformNode(nodes: List<DvpnNodeData>): List<NodeModel> =
        withContext(Dispatchers.Default) {
            // Each node is mapped in a lazy async that awaitAll starts. If any mapping throws,
            // awaitAll rethrows, the catch logs it, and the whole page becomes an empty list
            // rather than a partial one.
            supervisorScope {

                val nodeModels = try {
                    nodes.map { async(start = CoroutineStart.LAZY) { NodeModel(it, getPrice(it)) } }
                        .awaitAll()
                } catch (e: Throwable) {
                    Timber.e(e)
                    null
                } ?: emptyList()

                // Nodes whose rounded price is 0 are dropped from the page.
                nodeModels.filter { it.price != 0 }
            }
        }

    //Helper method to calculate/compute price
    private fun getPrice(nodeData: DvpnNodeData): Int {
        // The converted price is rounded to the nearest whole number, so 0.4 becomes 0 and that
        // node is filtered out above.
        return generateUDVPNToTokens(nodeData.node.defaultPrice.toDouble()).roundToInt()
    }

    /**
     * Returns the currently selected node after toggling
     * its selection and clearing the selected node
     */
    fun getSelectedItemAndClear(): NodeModel? {
        // Flips the flag of the stored node, forgets it, and posts null; the caller receives that
        // same node instance.
        return lastSelectedNode?.apply {
            selected = !selected
            lastSelectedNode = null
            _updatedNode.value = null
        }
    }

    // Sets the currently selected item
    fun setNodeSelected(node: NodeModel) {

        //check if node is already selected
        if (lastSelectedNode == node) return

        //unselect previous selected node
        lastSelectedNode?.let {
            // The old node is flipped and posted first so observers redraw it, and only then does
            // the new node get posted.
            it.selected = !it.selected
            _updatedNode.value = it
        }

        //toggle selection of this node
        node.selected = !node.selected

        //set the selected node as lastSelected Node
        lastSelectedNode = node

        _updatedNode.value = node
    }

    //Clears the currently selected node :deselect
    fun clearSelectedNode() {
        // Does the same as getSelectedItemAndClear but returns nothing, and it does nothing when
        // no node is selected.
        lastSelectedNode?.let {
            it.selected = !it.selected
            lastSelectedNode = null
            _updatedNode.value = null
        }
    }

    fun setConnectNode(node: NodeModel?) {}

}
