/*
 * Carries the email and password of an account sign-in.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

data class SignInRequest(
    val email: String,
    val password: String
)
