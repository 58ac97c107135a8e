/*
 * Declares the Retrofit endpoints under the auth path for listing countries, signing in and
 * signing up; sign-in and sign-up post their request object as the body.
 */
package co.talrilio.solar.core.api

import co.talrilio.dvpn.domain.features.solar.model.Country
import co.talrilio.dvpn.domain.features.solar.model.request.SignInRequest
import co.talrilio.dvpn.domain.features.solar.model.request.SignUpRequest
import co.talrilio.solar.core.model.AuthenticationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthService {
    @GET("auth/getCountries")
    suspend fun getCountries(): List<Country>

    /**
     * Sign-in and sign-up both decode into the same AuthenticationResponse type.
     */
    @POST("auth/signIn")
    suspend fun signIn(@Body request: SignInRequest): AuthenticationResponse

    @POST("auth/signUp")
    suspend fun signUp(@Body request: SignUpRequest): AuthenticationResponse
}
