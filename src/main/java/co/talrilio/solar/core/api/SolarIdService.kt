/*
 * Declares the Retrofit endpoints for blockchain mnemonics, the profile, app key storage, name and
 * password updates, and sign-out. Each POST except signOut sends its request object as the body,
 * and each call decodes into its own typed response.
 */
package co.talrilio.solar.core.api

import co.talrilio.dvpn.domain.features.solar.model.Mnemonic
import co.talrilio.dvpn.domain.features.solar.model.request.DeleteMnemonicRequest
import co.talrilio.dvpn.domain.features.solar.model.request.UpdateNameRequest
import co.talrilio.dvpn.domain.features.solar.model.request.UpdatePasswordRequest
import co.talrilio.solar.core.model.AddMnemonicResponse
import co.talrilio.solar.core.model.GetAppKeyResponse
import co.talrilio.solar.core.model.GetProfileResponse
import co.talrilio.solar.core.model.SetAppKeyResponse
import co.talrilio.solar.core.model.SignOutResponse
import co.talrilio.solar.core.model.UpdateNameResponse
import co.talrilio.solar.core.model.UpdatePasswordResponse
import co.talrilio.solar.core.model.request.AddMnemonicRequest
import co.talrilio.solar.core.model.request.SetAppKeyRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SolarIdService {
    @POST("blockchain/addMnemonic")
    suspend fun addMnemonic(@Body request: AddMnemonicRequest): AddMnemonicResponse

    /**
     * Deletion decodes into AddMnemonicResponse, the same type that addMnemonic returns.
     */
    @POST("blockchain/deleteMnemonic")
    suspend fun deleteMnemonic(@Body request: DeleteMnemonicRequest): AddMnemonicResponse

    @GET("profile/getAppKey")
    suspend fun getAppKey(): GetAppKeyResponse

    /**
     * The network filter is fixed in the path, so this call always requests DVPN mnemonics and
     * takes no arguments.
     */
    @GET("blockchain/getMnemonics?network=DVPN")
    suspend fun getMnemonics(): List<Mnemonic>

    @GET("profile/getProfile")
    suspend fun getProfile(): GetProfileResponse

    /**
     * Pairs with getAppKey: this call posts the key and getAppKey reads it back.
     */
    @POST("profile/setAppKey")
    suspend fun setAppKey(@Body request: SetAppKeyRequest): SetAppKeyResponse

    /**
     * Sign-out is a POST with no body, and the server decides which session ends.
     */
    @POST("auth/signOut")
    suspend fun signOut(): SignOutResponse

    @POST("profile/updateName")
    suspend fun updateName(@Body request: UpdateNameRequest): UpdateNameResponse

    @POST("profile/updatePassword")
    suspend fun updatePassword(@Body request: UpdatePasswordRequest): UpdatePasswordResponse

}
