/*
 * Wraps an optional duration that stays null unless one is given.
 */
package co.talrilio.dvpn.features.home.state

data class DurationState(val duration: Long? = null)
