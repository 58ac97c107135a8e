/*
 * Builds a StealthService for the main API host from the solar.apiUrl system property or a
 * fallback default, using the same client setup as AuthenticatedDvpnServiceFactory. Requests pass
 * through a silent logging interceptor and then an AuthorizedHeaderInterceptor built on the
 * caller's CredentialDatastore, with 120-second connect and read timeouts and lenient Gson
 * parsing.
 */
package co.talrilio.solar.core.api.config

import co.talrilio.solar.core.api.StealthService
import co.talrilio.solar.core.data.CredentialDatastore
import co.talrilio.solar.core.interceptor.AuthorizedHeaderInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object StealthServiceFactory {
    fun makeService(datastore: CredentialDatastore): StealthService =
        Retrofit.Builder()
            .baseUrl(System.getProperty("solar.apiUrl", "https://api.example/"))
            .client(makeOkHttpClient(datastore))
            .addConverterFactory(GsonConverterFactory.create(makeGson()))
            .build()
            .create(StealthService::class.java)

    private fun makeOkHttpClient(datastore: CredentialDatastore): OkHttpClient =
        OkHttpClient.Builder().run {
            addInterceptor(makeLoggingInterceptor())
            addInterceptor(makeAuthInterceptor(datastore))
            // A call that waits longer than 120 seconds to connect, or between reads, fails with a
            // timeout instead of hanging.
            connectTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            build()
        }

    private fun makeAuthInterceptor(datastore: CredentialDatastore): AuthorizedHeaderInterceptor =
        AuthorizedHeaderInterceptor(datastore)

    private fun makeGson(): Gson =
        GsonBuilder().run {
            setLenient()
            // The pattern expects milliseconds and a literal Z, so the Z is not read as a zone.
            setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            create()
        }

    private fun makeLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
}
