package co.talrilio.dvpn.domain.features.solar.model

import co.talrilio.dvpn.domain.features.hub.model.Subscription

/** A subscription with the backend's data of its node, when the backend knows the node. */
data class SubscribedData(
    val subscription: Subscription,
    val node: Node?
)
