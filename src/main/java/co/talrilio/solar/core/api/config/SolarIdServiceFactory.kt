/*
 * Builds a SolarIdService for the account API, the same host AuthServiceFactory uses, but its
 * OkHttp client also wraps the given CredentialDatastore in an AuthorizedHeaderInterceptor so
 * account calls pass through it. The base URL comes from the solar.accountApiUrl system property
 * or a fallback default; timeouts are 120 seconds and Gson runs lenient.
 */
package co.talrilio.solar.core.api.config

import co.talrilio.solar.core.api.SolarIdService
import co.talrilio.solar.core.data.CredentialDatastore
import co.talrilio.solar.core.interceptor.AuthorizedHeaderInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SolarIdServiceFactory {
    /**
     * Nothing is cached: every call builds a fresh Retrofit, OkHttpClient and Gson, so separate
     * results share no connection pool.
     */
    fun makeService(datastore: CredentialDatastore): SolarIdService =
        Retrofit.Builder()
            .baseUrl(System.getProperty("solar.accountApiUrl", "https://account-api.example/"))
            .client(makeOkHttpClient(datastore))
            .addConverterFactory(GsonConverterFactory.create(makeGson()))
            .build()
            .create(SolarIdService::class.java)

    private fun makeOkHttpClient(datastore: CredentialDatastore): OkHttpClient =
        OkHttpClient.Builder().run {
            addInterceptor(makeLoggingInterceptor())
            addInterceptor(makeAuthInterceptor(datastore))
            connectTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            build()
        }

    private fun makeGson(): Gson =
        GsonBuilder().run {
            // Lenient mode lets Gson accept loosely formed JSON instead of throwing.
            setLenient()
            setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            create()
        }

    private fun makeAuthInterceptor(datastore: CredentialDatastore): AuthorizedHeaderInterceptor =
        AuthorizedHeaderInterceptor(datastore)

    private fun makeLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
}
