/*
 * Stand-in for the device's stealth tunnel (the proxy client that the stealth VPN runs on the
 * phone): it keeps the client it runs, its state and the time it started. It moves no packets.
 */
package stubs.vpn

object StealthTunnel {

    enum class State { STOPPED, CONNECTED }

    class Running(val clientId: Long, val host: String, val port: Int, val method: String, val startedAt: Long)

    var initialized = false
        private set
    var running: Running? = null
        private set

    val state get() = if (running == null) State.STOPPED else State.CONNECTED

    fun initialize() {
        initialized = true
    }

    @Synchronized
    fun start(clientId: Long, host: String, port: Int, method: String, password: String) {
        check(initialized) { "the tunnel service is not initialised" }
        require(password.isNotEmpty()) { "no password" }
        running = Running(clientId, host, port, method, System.currentTimeMillis())
    }

    @Synchronized
    fun stop(clientId: Long) {
        if (running?.clientId == clientId) running = null
    }
}
