/*
 * Bundles a push token with a blockchain address and device locale; platform is "Android" unless a
 * caller passes another value.
 */
package co.talrilio.dvpn.domain.features.solar.model.request

import com.google.gson.annotations.SerializedName

data class RegisterPushTokenRequest(
    @SerializedName("blockchain_address")
    val blockchainAddress: String,

    @SerializedName("device_locale")
    val deviceLocale: String,

    val platform: String = "Android",

    val token: String,
)
