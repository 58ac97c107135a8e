/*
 * Declares two Retrofit POST endpoints, one redeeming a bonus code and one registering a wallet,
 * each sending its request object as the body and decoding a typed response.
 */
package co.talrilio.solar.core.api

import co.talrilio.dvpn.domain.features.solar.model.request.RedeemCodeRequest
import co.talrilio.dvpn.domain.features.solar.model.request.RegisterWalletRequest
import co.talrilio.solar.core.model.RedeemCodeResponse
import co.talrilio.solar.core.model.RegisterWalletResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticatedDvpnService {
    @POST("bonus/redeemCode")
    suspend fun redeemCode(@Body request: RedeemCodeRequest): RedeemCodeResponse

    /**
     * This path sits under dvpn while the redeem path sits under bonus.
     */
    @POST("dvpn/registerWallet")
    suspend fun registerWallet(@Body request: RegisterWalletRequest): RegisterWalletResponse

}
