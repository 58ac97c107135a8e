/*
 * Loads stealth nodes one page at a time and publishes each outcome as a StealthNodesState through
 * LiveData. loadStealthNodes resets paging and builds a new request, and loadMoreStealthNodes
 * copies that request with the next page number, so it needs loadStealthNodes to have run first.
 * Both set the LiveData value directly and then hand off to the private fetch. The fetch sends the
 * request through the use case, maps the nodes off the main thread, records the paging fields and
 * emits a Page or an error state.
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
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.domain.features.stealth.model.StealthClientNode
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesRequest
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

class StealthNodesViewModel(
    private val fetchStealthNodes: FetchStealthNodes
) : BaseViewModel() {

    /**
     * Holds the latest request. Each load replaces it, and the fetch callback compares it by
     * identity to spot replies that are out of date.
     */
    private lateinit var getStealthNodesRequest: GetStealthNodesRequest
    /**
     * All three paging fields stay null until the first successful reply sets them.
     */
    private var currentPage: Int? = null
    private var nextPage: Int? = null
    private var lastPage: Int? = null

    private val _stealthNodesState = MutableLiveData<StealthNodesState>()
    val stealthNodesState: LiveData<StealthNodesState> = _stealthNodesState

    fun loadStealthNodes(countryCode: String? = null) {
        // The current state doubles as a busy flag. A second reload is ignored while one runs, but
        // LoadingMore does not block a reload.
        if (_stealthNodesState.value == StealthNodesState.Loading)
            return
        else
            _stealthNodesState.value = StealthNodesState.Loading

        currentPage = null
        nextPage = null
        lastPage = null
        getStealthNodesRequest = GetStealthNodesRequest(
            country = countryCode
        )

        fetchStealthNodes()
    }

    fun loadMoreStealthNodes() {
        // If no request was ever built there is nothing to page through, so the call only logs a
        // warning.
        if (!::getStealthNodesRequest.isInitialized) {
            Timber.w("LoadMoreStealthNodes: getStealthNodesRequest not initialized. Try calling loadStealthNodes() method first.")
            return
        }

        // For example, with currentPage 3 and lastPage 3 no request is sent.
        if (currentPage == lastPage) {
            _stealthNodesState.value = StealthNodesState.LastPageError
            return
        }

        if (_stealthNodesState.value == StealthNodesState.LoadingMore)
            return
        else
            _stealthNodesState.value = StealthNodesState.LoadingMore

        // copy keeps the country filter from the last reload and changes only the page.
        getStealthNodesRequest = getStealthNodesRequest.copy(
            page = nextPage
        )

        fetchStealthNodes()
    }

    private fun fetchStealthNodes() {
        // Captured before the call, so the callback can test whether this request is still the
        // latest one.
        val request = getStealthNodesRequest
        fetchStealthNodes(viewModelScope, request) { result ->
            // A reply to a request that a later load has replaced, such as a load-more overtaken by
            // a reload, is dropped.
            if (request === getStealthNodesRequest) viewModelScope.launch {
                _stealthNodesState.value = if (result.isRight) {
                    // A 200 ms pause runs before a successful page is built. Failures are
                    // published without it.
                    delay(200)
                    val data = result.requireRight().result

                    withContext(Dispatchers.Default) {
                        try {
                            val rawStealthNodeModelList =
                                transformNode(nodes = data.data).toMutableList<AdapterItemModel>()

                            currentPage = data.currentPage
                            // A reply for page 2 makes the next load-more ask for page 3.
                            nextPage = data.currentPage + 1
                            lastPage = data.lastPage

                            //Add header if currentPage == 1
                            if (currentPage == 1 && rawStealthNodeModelList.isNotEmpty()) {
                                rawStealthNodeModelList.add(
                                    0,
                                    QuickConnectModel
                                )
                            }

                            // With currentPage 5 and lastPage 5, isLastPage is true.
                            StealthNodesState.Page(
                                nodes = rawStealthNodeModelList,
                                isFirstPage = currentPage == 1,
                                isLastPage = currentPage == lastPage
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                            StealthNodesState.Error
                        }
                    }
                } else {
                    // NetworkConnection maps to ConnectionError and any other failure to Error.
                    // The paging fields are left as they were, so a retry asks for the same page.
                    if (result.requireLeft() == Failure.NetworkConnection)
                        StealthNodesState.ConnectionError else StealthNodesState.Error
                }
            }
        }
    }

    /**
     * Creates one lazy async per node, which awaitAll starts, and results keep the input order. If
     * any mapping fails, the failure is logged and the whole page becomes an empty list, not a
     * partial one.
     */
    private suspend fun transformNode(
        nodes: List<StealthClientNode>
    ) = withContext(Dispatchers.Default) {
        supervisorScope {
            runCatching {
                nodes.map { node ->
                    async(start = CoroutineStart.LAZY) {
                        StealthNodeModel(
                            StealthNodeData(node),
                            node.isFavourite
                        )
                    }
                }.awaitAll()
            }.onFailure {
                Timber.e(it)
            }.getOrDefault(emptyList())
        }
    }
}
