/*
 * Carries one string, which Gson writes under the key "revenuecat_id".
 */
package co.talrilio.dvpn.domain.features.stealth.model.request

import com.google.gson.annotations.SerializedName

data class RestorePurchaseRequest(
    @SerializedName("revenuecat_id") val revenuecat_id: String
)
