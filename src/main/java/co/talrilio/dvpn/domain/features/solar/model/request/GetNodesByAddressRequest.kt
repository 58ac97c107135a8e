/*
 * Asks for nodes by a list of blockchain addresses; page is optional and defaults to null.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

import com.google.gson.annotations.SerializedName

data class GetNodesByAddressRequest(
    @SerializedName("blockchain_addresses")
    val blockchainAddresses: List<String>,
    val page: Int? = null
)
