/*
 * Holds whether the VPN toggle is on, as one immutable flag.
 */
package co.talrilio.dvpn.features.home.state

data class VpnToggleState(val isEnabled: Boolean)
