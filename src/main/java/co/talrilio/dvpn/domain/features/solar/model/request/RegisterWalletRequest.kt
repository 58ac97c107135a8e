/*
 * Links a blockchain address to a RevenueCat id; Gson writes both under snake_case keys.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

import com.google.gson.annotations.SerializedName

data class RegisterWalletRequest(

    @SerializedName("blockchain_address")
    val blockchainAddress: String,

    @SerializedName("revenuecat_id")
    val revenuecatId: String,
)
