/*
 * The backend's bare true-or-false answer to redeeming a code.
 */
package co.talrilio.solar.core.model

data class RedeemCodeResponse(
    val result: Boolean
)
