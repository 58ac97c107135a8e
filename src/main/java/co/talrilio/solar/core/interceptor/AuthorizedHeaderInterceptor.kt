/*
 * Adds the stored token to each outgoing OkHttp request as an X-Authorization header. If the
 * datastore has no token, the original request goes ahead unchanged.
 */
package co.talrilio.solar.core.interceptor

import co.talrilio.solar.core.data.CredentialDatastore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizedHeaderInterceptor(private val credentialDatastore: CredentialDatastore) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Because intercept is not a suspend function, runBlocking blocks the OkHttp thread until
        // getToken returns.
        val requestBuilder = runBlocking {
            credentialDatastore.getToken()
        }?.let { token ->
            applyHeaders(request, token)
        }
        return if (requestBuilder != null) chain.proceed(requestBuilder.build())
        else chain.proceed(request)
    }

    private fun applyHeaders(request: Request, token: String): Request.Builder =
        request.newBuilder()
            .header(HEADER_AUTH, token)

    companion object {
        const val HEADER_AUTH = "X-Authorization"
    }
}
