/*
 * Fetches status details from every node's remote URL at once and turns the successful JSON
 * replies into NodeInfo objects carrying measured latency. execute starts one async job per node,
 * each holding a semaphore permit while fetchInfo runs. It then parses the bodies with Gson and
 * keeps only replies flagged success. Failed requests, unparseable bodies and unsuccessful replies
 * are dropped, so the result can be shorter than the input.
 */
package co.talrilio.dvpn.hub.tasks

import co.talrilio.dvpn.domain.features.hub.model.NodeInfo
import co.talrilio.dvpn.hub.model.NodeInfoResponse

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import ru.gildor.coroutines.okhttp.await

import sentinel.node.v1.NodeOuterClass

import timber.log.Timber

object FetchNodeInfo {

	private val client =
		OkHttpClient.Builder()
			.connectTimeout(3L, TimeUnit.SECONDS)
			.dispatcher(Dispatcher().apply {
				// OkHttp's default limits (64 total, 5 per host) are raised so that the semaphore,
				// not the dispatcher, sets how many requests run at once.
				maxRequestsPerHost = 1000
				maxRequests = 1000
			})
			.build()

	private val gson = Gson()

	// Limits how many node status requests run at the same time
	val semaphore = Semaphore(64)

	suspend fun execute(list: List<NodeOuterClass.Node>): List<NodeInfo> = withContext(Dispatchers.Default) {
		// supervisorScope keeps one failed async job from cancelling its siblings.
		supervisorScope {
			val responses =
				list.map { node ->
					async {
						semaphore.withPermit {
							// Pairs the request latency with the raw response body
							fetchInfo(node.remoteUrl)?.let { response ->
								Pair(
									response.receivedResponseAtMillis - response.sentRequestAtMillis,
									response.body?.string()
								).also { response.close() }
							}
						}
					}
				}.map {
					// A failed job becomes null here, and the failed count below includes it.
					runCatching { it.await() }.getOrNull()
				}
					.also { Timber.d("FetchNodeInfo responses count: ${it.size}") }

			// Latency is receive time minus send time, so a request sent at 1000 ms and answered
			// at 1120 ms gets latency 120.
			val response =
				responses.mapNotNull { response ->
					response?.let { data ->
						runCatching { data.second?.let { gson.fromJson(it, NodeInfoResponse::class.java) } }
							.getOrNull()
							?.takeIf { it.success }
							?.result?.also { it.latency = data.first }
					}
				}
					.also { Timber.d("FetchNodeInfo responses failed count: ${responses.filter { it == null }.size}") }

			response.also { Timber.d("FetchNodeInfo result count: ${it.size}") }
		}
	}

	private suspend fun fetchInfo(url: String): Response? {
		return try {
			val httpUrl = url.toHttpUrlOrNull() ?: return null
			client.newCall(
				Request.Builder()
					.url(httpUrl.newBuilder().scheme("http").addPathSegment("status").build())
					.build()
			).await()
		} catch (exception: Exception) {
			Timber.e(exception)
			null
		}
	}
}
