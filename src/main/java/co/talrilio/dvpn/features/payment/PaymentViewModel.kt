/*
 * Runs a node subscription and publishes its outcome as a PaymentState through LiveData. A call to
 * subscribe first emits Loading. It then hands the node id and a combined amount to the
 * SubscribeToNode use case in the view model's scope. The use case's callback maps its right or
 * left result to Success or to one failure state.
 */
package co.talrilio.dvpn.features.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.hub.SubscribeToNode

class PaymentViewModel(
    private val subscribeToNode: SubscribeToNode
) : BaseViewModel() {

    /**
     * The state is backed by LiveEvent but exposed below only as read-only LiveData, so observers
     * cannot push states themselves.
     */
    private val _subscriptionResultState: MutableLiveData<PaymentState> = LiveEvent()
    val subscriptionResultState: LiveData<PaymentState> = _subscriptionResultState

    fun subscribe(nodeId: String, price: String, denom: String) {
        _subscriptionResultState.value = PaymentState.Loading
        // Price and denom are joined without a separator, so price "100" and denom "abc" become
        // "100abc".
        subscribeToNode.invoke(viewModelScope, SubscribeToNode.Params(nodeId, price + denom)) {
            _subscriptionResultState.value = if (it.isRight) {
                PaymentState.Success(it.requireRight().subscribedNode)
            } else {
                // Any failure not listed here falls through to GeneralFailure.
                when (it.requireLeft()) {
                    SubscribeToNode.SubscribeToNodeFailure.NotEnoughTokens -> PaymentState.NotEnoughTokens
                    SubscribeToNode.SubscribeToNodeFailure.SubscriptionSyncingFailed -> PaymentState.SubscriptionSyncingFailed
                    SubscribeToNode.SubscribeToNodeFailure.SubscribingUnavailable -> PaymentState.SubscribingUnavailable
                    SubscribeToNode.SubscribeToNodeFailure.SigningFailed -> PaymentState.SigningFailed
                    SubscribeToNode.SubscribeToNodeFailure.FailedToGetBalances -> PaymentState.FailedToGetBalances
                    else -> PaymentState.GeneralFailure
                }
            }
        }
    }

}
