package co.talrilio.dvpn.features.nodes.model

import co.talrilio.dvpn.domain.features.solar.model.OrderBy

/**
 * The value and emoji are string resource ids, not text.
 */
data class OrderByModel(
    val orderBy: OrderBy,
    val orderByValue: Int,
    val orderByEmoji: Int
)
