/*
 * Holds an optional page number that is null when the caller omits it.
 */
package co.talrilio.dvpn.domain.features.stealth.model.request

data class GetStealthNodesByIdParams(
    val page: Int? = null
)
