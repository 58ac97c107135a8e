/*
 * The backend's bare true-or-false answer to registering a push token.
 */
package co.talrilio.solar.core.model

data class RegisterPushTokenResponse(
    val result: Boolean
)
