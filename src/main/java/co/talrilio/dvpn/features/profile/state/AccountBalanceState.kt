/*
 * Holds an account balance string and its fetch time, both nullable and null by default.
 */
package co.talrilio.dvpn.features.profile.state

data class AccountBalanceState (
    val balance: String? = null,
    val fetchTime: Long? = null
)
