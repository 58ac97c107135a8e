/*
 * Builds an AuthService for the account API, taking the base URL from the solar.accountApiUrl
 * system property or a fallback default. Its OkHttp client has only a silent logging interceptor
 * and 120-second connect and read timeouts, with no credential header, and a lenient Gson parses
 * responses.
 */
package co.talrilio.solar.core.api.config

import co.talrilio.solar.core.api.AuthService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AuthServiceFactory {
    fun makeService(): AuthService =
        Retrofit.Builder()
            .baseUrl(System.getProperty("solar.accountApiUrl", "https://account-api.example/"))
            .client(makeOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(makeGson()))
            .build()
            .create(AuthService::class.java)

    private fun makeOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder().run {
            addInterceptor(makeLoggingInterceptor())
            connectTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            build()
        }

    private fun makeGson(): Gson =
        GsonBuilder().run {
            setLenient()
            // The quoted Z is matched as a literal character, not parsed as a time zone.
            setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            create()
        }

    private fun makeLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
}
