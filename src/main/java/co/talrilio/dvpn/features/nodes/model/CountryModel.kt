/*
 * Country record that Gson reads from the alpha2, continent and name keys, with nodesCount
 * starting at zero, used as an adapter item.
 */
package co.talrilio.dvpn.features.nodes.model

import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import com.google.gson.annotations.SerializedName

data class CountryModel(
    @SerializedName("alpha2")
    val alpha2: String,
    @SerializedName("continent")
    val continent: String,
    @SerializedName("name")
    val name: String,
    var nodesCount: Int = 0
) : AdapterItemModel
