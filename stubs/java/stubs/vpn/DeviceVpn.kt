/*
 * Stand-in for the device VPN (the WireGuard-style tunnel backend of the phone): it keeps each
 * tunnel's configuration and state by name, the time it went up and its byte counters, and calls
 * back when the system restarts an always-on tunnel. It moves no packets.
 */
package stubs.vpn

object DeviceVpn {

    class Tunnel(val config: String, val upSince: Long, var rxBytes: Long = 0, var txBytes: Long = 0)

    var userAgent: String? = null
        private set
    private var alwaysOnCallback: (() -> Unit)? = null
    private val running = mutableMapOf<String, Tunnel>()

    fun init(userAgent: String, alwaysOnCallback: () -> Unit) {
        this.userAgent = userAgent
        this.alwaysOnCallback = alwaysOnCallback
    }

    /** Brings the tunnel up with [config], or applies a new config to a running one. */
    @Synchronized
    fun up(name: String, config: String) {
        running[name] = Tunnel(config, running[name]?.upSince ?: System.currentTimeMillis())
    }

    @Synchronized
    fun down(name: String) {
        running.remove(name)
    }

    @Synchronized
    fun tunnel(name: String): Tunnel? = running[name]

    /** What the system does when it restarts an always-on VPN. */
    fun restartAlwaysOn() = alwaysOnCallback?.invoke()
}
