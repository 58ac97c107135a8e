package co.talrilio.dvpn.features.nodes.adapter

/**
 * View type ids returned by getItemViewType. 0 is reserved for unknown items.
 */
internal const val ITEM_LOAD_MORE = 1

internal const val ITEM_NODE = 2

internal const val ITEM_SUBSCRIBED_NODE = 3
