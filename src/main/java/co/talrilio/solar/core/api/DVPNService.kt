/*
 * Declares the Retrofit endpoints for node discovery, country lists, trusted nodes, supported app
 * versions and push token registration. Node searches can go through query filters on a GET or
 * through a posted address list, and both return the same GetNodesResponse.
 */
package co.talrilio.solar.core.api

import co.talrilio.dvpn.domain.features.solar.model.Country
import co.talrilio.dvpn.domain.features.solar.model.TrustedNode
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesByAddressRequest
import co.talrilio.dvpn.domain.features.solar.model.request.RegisterPushTokenRequest
import co.talrilio.solar.core.model.GetNodesResponse
import co.talrilio.solar.core.model.GetSupportedVersionResponse
import co.talrilio.solar.core.model.RegisterPushTokenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DVPNService {

    @GET("dvpn/getCountries")
    suspend fun getCountries(): List<Country>

    /**
     * Every filter defaults to null, and Retrofit leaves null query parameters out of the URL. For
     * example, getNodes(country = "DE", page = 2) requests dvpn/getNodes?country=DE&page=2, and a
     * call with no arguments sends no filters at all.
     */
    @GET("dvpn/getNodes")
    suspend fun getNodes(
        @Query("continent") continent: String? = null,
        @Query("country") country: String? = null,
        @Query("status") status: String? = null,
        @Query("min_price") minPrice: Int? = null,
        @Query("max_price") maxPrice: Int? = null,
        @Query("handshake_required") handshakeRequired: Boolean? = null,
        @Query("order_by") orderBy: String? = null,
        @Query("page") page: Int? = null,
        @Query("q") query: String? = null
    ): GetNodesResponse

    /**
     * Takes the addresses in a posted body rather than in the query and decodes into the same type
     * as getNodes.
     */
    @POST("dvpn/getNodesByAddress")
    suspend fun getNodesByAddress(@Body request: GetNodesByAddressRequest): GetNodesResponse


    /**
     * Unlike the node calls, this path sits under apps.
     */
    @GET("apps/getSupportedVersion")
    suspend fun getSupportedVersion(): GetSupportedVersionResponse

    @GET("dvpn/getTrustedNodes")
    suspend fun getTrustedNodes(): List<TrustedNode>

    /**
     * Posts the push token request under the push path.
     */
    @POST("push/registerPushToken")
    suspend fun registerPushToken(@Body request: RegisterPushTokenRequest): RegisterPushTokenResponse

}
