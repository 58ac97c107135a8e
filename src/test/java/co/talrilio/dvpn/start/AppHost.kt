package co.talrilio.dvpn.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import co.talrilio.dvpn.R

import java.io.File
import java.time.Duration

import org.robolectric.Shadows.shadowOf

import stubs.backend.BackendServer
import stubs.chain.ChainServer
import stubs.chain.sentinel.SentinelChain
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.ownip.OwnIpServer

/**
 * The machine the app runs on in the start and the job tests: the backend, chain and public-address
 * stand-ins on localhost, the settings pointed at them and the device keystore stand-in, all in place before
 * Robolectric creates SolarApplication from the manifest.
 */
class AppHost {

    val backend = BackendServer()
    val chain = ChainServer()
    val sentinel = SentinelChain(chain)
    private val ownIp = OwnIpServer()

    fun start() {
        AndroidKeyStoreStandIn.install()
        val url = backend.start()
        System.setProperty("solar.accountApiUrl", url)
        System.setProperty("solar.apiUrl", url)
        System.setProperty("hub.ownIpUrl", ownIp.start())
        sentinel.install()
        System.setProperty("cosmos.grpcEndpoint", chain.start())
    }

    fun stop() {
        backend.stop()
        sentinel.stop()
        chain.stop()
        ownIp.stop()
    }

    companion object {

        fun navHost(activity: FragmentActivity) =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        fun navController(activity: FragmentActivity): NavController = navHost(activity).navController

        /** The resource name of the screen the activity shows, e.g. "welcomeScreenFragment". */
        fun screenName(activity: FragmentActivity): String =
            navController(activity).currentDestination?.let { activity.resources.getResourceEntryName(it.id) } ?: "none"

        /** Runs the main looper (its clock included) and lets the app's background work finish, until [condition] holds. */
        fun waitUntil(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out waiting")
        }

        /** Draws the activity's window into [file] as a PNG. */
        fun screenshot(activity: FragmentActivity, file: File): File {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}
