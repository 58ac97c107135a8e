/*
 * Holds an optional country filter and page number, both null by default; page is a var, so it can
 * be changed after construction.
 */
package co.talrilio.dvpn.domain.features.stealth.model.request

data class GetStealthNodesRequest(
    val country: String? = null,
    var page: Int? = null
)
