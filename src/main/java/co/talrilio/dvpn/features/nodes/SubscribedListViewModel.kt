/*
 * Loads the user's subscribed nodes, prices each one, and publishes the outcome as LiveData state;
 * it also cancels a subscription and reports success or failure through a LiveEvent. A load sets
 * Loading, runs the fetch use case in viewModelScope, waits 200 ms, then either converts the nodes
 * through transformNode on the Default dispatcher or maps the failure to a connection or generic
 * error state. transformNode calls getPrice for each entry concurrently.
 */
package co.talrilio.dvpn.features.nodes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.core.platform.util.generateUDVPNToTokens
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.hub.CancelSubscriptionToNode
import co.talrilio.dvpn.domain.features.solar.FetchSubscribedNodes
import co.talrilio.dvpn.domain.features.solar.model.SubscribedData
import co.talrilio.dvpn.features.nodes.model.SubscriptionModel
import co.talrilio.dvpn.features.nodes.state.CancelSubscriptionState
import co.talrilio.dvpn.features.nodes.state.SubscribedNodesState
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import timber.log.Timber

class SubscribedListViewModel(
    private val fetchSubscribedNodes: FetchSubscribedNodes,
    private val cancelSubscriptionToNode: CancelSubscriptionToNode
) : BaseViewModel() {

    private var lastSelectedNode: SubscriptionModel? = null

    private val _nodesState = MutableLiveData<SubscribedNodesState>()
    val nodesState: LiveData<SubscribedNodesState> = _nodesState

    private val _updatedNode = MutableLiveData<SubscriptionModel>()
    val updatedNode: LiveData<SubscriptionModel> = _updatedNode

    private val _cancelSubscriptionState: LiveEvent<CancelSubscriptionState> = LiveEvent()
    val cancelSubscription: LiveEvent<CancelSubscriptionState> = _cancelSubscriptionState

    fun loadSubscribedNodes() {
        // A load already in progress makes this call a no-op, so repeated calls start only one
        // fetch.
        if (_nodesState.value == SubscribedNodesState.Loading) return
        _nodesState.value = SubscribedNodesState.Loading
        fetchSubscribedNodes.invoke(
            scope = viewModelScope,
        ) { result ->
            viewModelScope.launch {
                // The result is published only after this pause, so Loading stays visible for at
                // least 200 ms.
                delay(200)
                _nodesState.value = if (result.isRight) {
                    val success = result.requireRight()
                    withContext(Dispatchers.Default) {
                        SubscribedNodesState.Page(transformNode(success.nodes), true, true)
                    }
                } else {
                    // Only a network-connection failure gets its own state; every other failure
                    // becomes the generic Error.
                    if (result.requireLeft() == Failure.NetworkConnection)
                        SubscribedNodesState.ConnectionError
                    else
                        SubscribedNodesState.Error
                }
            }
        }
    }

    internal suspend fun transformNode(nodes: List<SubscribedData>): List<SubscriptionModel> {
        return withContext(Dispatchers.Default) {
            // After collection, entries priced at 0 are filtered out, which includes every entry
            // whose node is null.
            supervisorScope {
                val deferred: List<Deferred<SubscriptionModel>> = nodes.map {
                    // Lazy children do not run until awaitAll starts them.
                    async(start = CoroutineStart.LAZY) {
                        SubscriptionModel(it, getPrice(it))
                    }
                }

                // If any single pricing throws, the error is logged and the whole result becomes
                // an empty list rather than a partial one; for example, three nodes with one
                // failure yield nothing.
                val result = try {
                    deferred.awaitAll()
                } catch (t: Throwable) {
                    Timber.e(t)
                    null
                }

                result ?: listOf()
            }.filter { it.price != 0 }
        }
    }

    internal fun getPrice(subscribedData: SubscribedData): Int {
        // A null node prices at 0. Otherwise the converted amount is rounded to the nearest
        // integer, so 2.5 becomes 3 and 0.4 becomes 0, which the filter then drops.
        return subscribedData.node?.let {
            generateUDVPNToTokens(it.defaultPrice.toDouble()).roundToInt()
        } ?: 0
    }

    fun cancelNodeSubscription(subscriptionModel: SubscriptionModel) {
        // Only this one subscription id is sent, wrapped in a single-element list.
        cancelSubscriptionToNode.invoke(
            scope = viewModelScope,
            params = CancelSubscriptionToNode.Params(listOf(subscriptionModel.subscribedData.subscription.id)),
        ) { result ->
            if (result.isLeft) {
                _cancelSubscriptionState.value = CancelSubscriptionState.Failure
            } else {
                // The cancelled model is passed back so the observer can tell which entry
                // succeeded.
                _cancelSubscriptionState.value = CancelSubscriptionState.Success(subscriptionModel)
            }
        }
    }
}
