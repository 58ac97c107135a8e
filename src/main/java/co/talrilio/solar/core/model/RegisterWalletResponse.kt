/*
 * The backend's bare true-or-false answer to registering a wallet.
 */
package co.talrilio.solar.core.model

data class RegisterWalletResponse(
    val result: Boolean
)
