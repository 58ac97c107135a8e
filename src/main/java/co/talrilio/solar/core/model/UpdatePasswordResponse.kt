/*
 * The backend's bare true-or-false answer to a password change.
 */
package co.talrilio.solar.core.model

data class UpdatePasswordResponse(
    val result: Boolean
)
