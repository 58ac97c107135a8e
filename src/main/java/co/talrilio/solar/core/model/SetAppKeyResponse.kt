/*
 * The backend's bare true-or-false answer to setting the app key.
 */
package co.talrilio.solar.core.model

data class SetAppKeyResponse(
    val result: Boolean
)
