/*
 * Pairs a list of node ids with an optional page number, which Gson writes under the key "page".
 */
package co.talrilio.dvpn.domain.features.stealth.model.request

import com.google.gson.annotations.SerializedName

data class GetStealthNodesByIdRequest(
    val ids: List<Long>,
    @SerializedName("page") val page: Int? = null
)
