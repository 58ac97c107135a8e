/*
 * The backend's bare true-or-false answer to a sign-out request.
 */
package co.talrilio.solar.core.model

data class SignOutResponse(
    val result: Boolean
)
