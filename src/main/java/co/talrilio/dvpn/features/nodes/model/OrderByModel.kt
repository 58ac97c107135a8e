/*
 * Links four sort options to a label string resource and an emoji string resource, listed in the
 * order price, download speed, upload speed, peers.
 */
package co.talrilio.dvpn.features.nodes.model

import co.talrilio.dvpn.R
import co.talrilio.dvpn.domain.features.solar.model.OrderBy

/**
 * orderByValue and orderByEmoji both hold string resource ids rather than text, so they must be
 * resolved through resources before display.
 */
data class OrderByModel(
    val orderBy: OrderBy,
    val orderByValue: Int,
    val orderByEmoji: Int
)

/**
 * Pairs each OrderBy with its label and emoji resources.
 */
val orderByList = listOf(
    OrderByModel(OrderBy.PRICE, R.string.order_by_price, R.string.filter_price_emoji),
    OrderByModel(OrderBy.DOWNLOAD_SPEED, R.string.order_by_download_speed, R.string.filter_download_speed_emoji),
    OrderByModel(OrderBy.UPLOAD_SPEED, R.string.order_by_upload_speed, R.string.filter_upload_speed_emoji),
    OrderByModel(OrderBy.PEERS, R.string.order_by_peers, R.string.filter_peers_emoji),
)
