/*
 * Models each outcome of a node subscription attempt: Loading while the request runs, Success
 * carrying the subscribed node, and six distinct failure cases for the screen to render.
 */
package co.talrilio.dvpn.features.payment

import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData

sealed class PaymentState {
    object Loading : PaymentState()

    data class Success(val subscribedNode: DvpnNodeData) : PaymentState()

    object NotEnoughTokens : PaymentState()

    object FailedToGetBalances : PaymentState()

    object SigningFailed : PaymentState()

    object SubscriptionSyncingFailed : PaymentState()

    object SubscribingUnavailable : PaymentState()

    object GeneralFailure : PaymentState()
}
