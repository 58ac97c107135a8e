/*
 * Holds a list of node ids and has no JSON key annotations.
 */
package co.talrilio.dvpn.domain.features.stealth.model.request

data class FavouriteStealthNodeParams(
    val ids: List<Long>
)
