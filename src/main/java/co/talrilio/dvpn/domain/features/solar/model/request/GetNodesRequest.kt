package co.talrilio.dvpn.domain.features.solar.model.request

import co.talrilio.dvpn.domain.features.solar.model.OrderBy
import co.talrilio.dvpn.domain.features.solar.model.Status

/** The filters of a node list; prices are in udvpn. Null fields are left out of the query. */
data class GetNodesRequest(
    val continentCode: String? = null,
    val countryCode: String? = null,
    val status: Status? = Status.STATUS_ACTIVE,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val handshakeRequired: Boolean? = null,
    val orderBy: OrderBy? = null,
    val page: Int? = null,
    val query: String? = null
)
