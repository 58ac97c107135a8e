/*
 * Stand-in for the public-address service (https://api.ipify.org, the `hub.ownIpUrl` setting): a
 * small HTTP server on localhost that answers each request with the caller's address as plain text.
 */
package stubs.ownip

import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress

class OwnIpServer {

    private lateinit var server: HttpServer

    fun start(): String {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            exchange.use {
                val body = it.remoteAddress.address.hostAddress.toByteArray()
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.write(body)
            }
        }
        server.start()
        return "http://localhost:${server.address.port}/"
    }

    fun stop() = server.stop(0)
}
