/*
 * Whether a connection is up, plus an IP address that may be null.
 */
package co.talrilio.dvpn.features.home.state

data class ConnectionState(
    val isConnected: Boolean,
    val ipAddress: String?
)
