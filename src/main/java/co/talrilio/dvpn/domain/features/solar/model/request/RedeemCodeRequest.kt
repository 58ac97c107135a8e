/*
 * Pairs a blockchain address with a promotion code, serialized by Gson under snake_case keys.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

import com.google.gson.annotations.SerializedName

data class RedeemCodeRequest(

    @SerializedName("blockchain_address")
    val blockchainAddress: String,

    @SerializedName("promotion_code")
    val promotionCode: String,
)
