/*
 * Carries a node's blockchain address, mapped by Gson to the blockchain_address key.
 */
package co.talrilio.dvpn.domain.features.solar.model

import com.google.gson.annotations.SerializedName

data class TrustedNode(
    @SerializedName("blockchain_address")
    val blockchainAddress: String
)
