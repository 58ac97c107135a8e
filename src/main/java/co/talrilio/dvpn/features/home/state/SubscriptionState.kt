/*
 * A subscription id that may be null, with bandwidth figures that all default to zero.
 */
package co.talrilio.dvpn.features.home.state

data class SubscriptionState(
    val subscriptionId: Long?,
    val bandwidthLeft: Long = 0L,
    val initialBandwidth: Long = 0L,
    val bandwidthConsumed: Long = 0L
)
