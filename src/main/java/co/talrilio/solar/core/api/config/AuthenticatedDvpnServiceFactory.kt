/*
 * Builds an AuthenticatedDvpnService against the main API, whose base URL comes from the
 * solar.apiUrl system property or a fallback default. Each makeService call creates a new
 * OkHttpClient that wraps the given CredentialDatastore in an AuthorizedHeaderInterceptor, so
 * every request passes through that interceptor before being sent, with 120-second timeouts and
 * lenient Gson parsing.
 */
package co.talrilio.solar.core.api.config

import co.talrilio.solar.core.api.AuthenticatedDvpnService
import co.talrilio.solar.core.data.CredentialDatastore
import co.talrilio.solar.core.interceptor.AuthorizedHeaderInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AuthenticatedDvpnServiceFactory {
    fun makeService(
        datastore: CredentialDatastore
    ): AuthenticatedDvpnService =
        Retrofit.Builder()
            .baseUrl(System.getProperty("solar.apiUrl", "https://api.example/"))
            .client(makeOkHttpClient(datastore))
            .addConverterFactory(GsonConverterFactory.create(makeGson()))
            .build()
            .create(AuthenticatedDvpnService::class.java)

    private fun makeOkHttpClient(datastore: CredentialDatastore): OkHttpClient =
        OkHttpClient.Builder().run {
            addInterceptor(makeLoggingInterceptor())
            // Application interceptors run in the order they are added, so this one receives each
            // request after the logging interceptor has passed it on.
            addInterceptor(makeAuthInterceptor(datastore))
            connectTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            build()
        }

    private fun makeGson(): Gson =
        GsonBuilder().run {
            setLenient()
            setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            create()
        }

    private fun makeAuthInterceptor(
        datastore: CredentialDatastore
    ): AuthorizedHeaderInterceptor = AuthorizedHeaderInterceptor(datastore)

    private fun makeLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            // NONE turns logging off entirely.
            level = HttpLoggingInterceptor.Level.NONE
        }
}
