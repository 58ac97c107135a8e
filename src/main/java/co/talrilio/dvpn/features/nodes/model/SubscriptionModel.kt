/*
 * Wraps subscription data with an integer price and a mutable selection flag so it can be shown as
 * an adapter item.
 */
package co.talrilio.dvpn.features.nodes.model

import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.domain.features.solar.model.SubscribedData

data class SubscriptionModel(
    val subscribedData: SubscribedData,
    val price: Int,
    var selected: Boolean = false
) : AdapterItemModel {
    /**
     * Equality looks only at subscription.node, so two subscriptions to the same node compare
     * equal whatever their price or selected state.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SubscriptionModel) {
            other.subscribedData.subscription.node == subscribedData.subscription.node
        } else {
            false
        }
    }

    /**
     * Hashes the same node value that equals compares.
     */
    override fun hashCode(): Int {
        return subscribedData.subscription.node.hashCode()
    }
}
