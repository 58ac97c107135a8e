package co.talrilio.dvpn.domain.features.dvpn.model

/**
 * A device tunnel kept by name; [subscriptionId] is the dVPN subscription it was built for.
 */
data class DvpnTunnel(
    val name: String,
    val state: State,
    val config: TunnelConfig?,
    val subscriptionId: Long?
) {
    enum class State { UP, DOWN, TOGGLE }
}
