/*
 * Wraps one password in a typed parameter object with no Gson key annotations.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

data class SetAppKeyParams(
    val password: String,
)
