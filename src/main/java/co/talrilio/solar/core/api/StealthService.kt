/*
 * Declares the Retrofit endpoints for stealth clients, countries, nodes, subscriptions and
 * purchase restores. The country and node types come from the stealth model package, not the solar
 * one. Nodes can be listed by country and page, or fetched by id through a posted body, and both
 * decode into GetStealthNodesResponse.
 */
package co.talrilio.solar.core.api

import co.talrilio.dvpn.domain.features.stealth.model.Country
import co.talrilio.dvpn.domain.features.stealth.model.RestorePurchase
import co.talrilio.dvpn.domain.features.stealth.model.StealthClient
import co.talrilio.dvpn.domain.features.stealth.model.StealthSubscription
import co.talrilio.dvpn.domain.features.stealth.model.request.CreateClientRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesByIdRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.RestorePurchaseRequest
import co.talrilio.solar.core.model.GetStealthNodesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StealthService {

    @POST("stealth/createClient")
    suspend fun createClient(@Body request: CreateClientRequest): StealthClient

    /**
     * Returns the stealth Country type, which differs from the Country used by DVPNService and
     * AuthService.
     */
    @GET("stealth/getCountries")
    suspend fun getCountries() : List<Country>

    /**
     * Both filters default to null, and Retrofit omits them when null, so getNodes(page = 3)
     * requests stealth/getNodes?page=3.
     */
    @GET("stealth/getNodes")
    suspend fun getNodes(
        @Query("country") country: String? = null,
        @Query("page") page: Int? = null
    ): GetStealthNodesResponse

    /**
     * Takes the ids in the request body and returns the same response type as the paged listing.
     */
    @POST("stealth/getNodesByIds")
    suspend fun getNodesById(@Body request: GetStealthNodesByIdRequest): GetStealthNodesResponse

    /**
     * Takes no parameters and decodes the subscription straight into the domain
     * StealthSubscription.
     */
    @GET("stealth/getSubscription")
    suspend fun getSubscription(): StealthSubscription

    /**
     * Posts the restore request and decodes the result straight into the domain RestorePurchase
     * type.
     */
    @POST("stealth/restorePurchase")
    suspend fun restorePurchase(@Body request: RestorePurchaseRequest): RestorePurchase

}
