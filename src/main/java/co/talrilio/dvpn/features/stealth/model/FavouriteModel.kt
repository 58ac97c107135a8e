/*
 * Adapter list item holding a mutable count that starts at zero.
 */
package co.talrilio.dvpn.features.stealth.model

import co.talrilio.dvpn.core.platform.view.AdapterItemModel

data class FavouriteModel(
    var count: Int = 0
) : AdapterItemModel
