package co.talrilio.dvpn.start

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import co.talrilio.dvpn.R
import co.talrilio.dvpn.cache.data.LastConnectedNodeDatastore
import co.talrilio.dvpn.features.home.HomeActivity
import co.talrilio.solar.core.data.CredentialDatastore

import java.io.File
import java.time.Duration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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

        const val MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

        /**
         * Ends a test of the started app: its two DataStores live as long as the process, not the
         * test's files, so they are emptied for the next test; then Koin stops.
         */
        fun finish() {
            val koin = GlobalContext.get()
            runBlocking(Dispatchers.IO) {
                koin.get<CredentialDatastore>().clearAllData()
                koin.get<LastConnectedNodeDatastore>().clearAllData()
            }
            stopKoin()
        }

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

        /** J2's path: Welcome, setup, the 24 fields filled from the clipboard, Done, the last onboarding screen, Home. */
        fun restoreWallet(mnemonic: String = MNEMONIC): FragmentActivity {
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            reach(activity, "welcomeScreenFragment")
            click(activity, R.id.btnContinueWithoutSolarId)
            reach(activity, "setupWithoutSolarFragment")
            click(activity, R.id.btnOldMnemonics)
            reach(activity, "recoverWithoutSolarFragment")
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("mnemonic", mnemonic))
            click(activity, R.id.btnPaste)
            assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_done, 0))
            reach(activity, "solarFinalOnBoardingFragment")
            click(activity, R.id.btnStartTheApp)
            reach(activity, "homeFragment")
            return activity
        }

        fun reach(activity: FragmentActivity, screen: String) {
            waitUntil { screenName(activity) == screen }
            assertEquals(screen, screenName(activity))
            shadowOf(Looper.getMainLooper()).idle()
            assertNothingCrosses(screen, activity.window.decorView)
            dialogs(activity.supportFragmentManager).forEach { assertNothingCrosses(screen, it.window!!.decorView) }
        }

        /** Backdrops: views drawn behind another on purpose (the QR code's, a bottom sheet's dimmed outside). */
        private val backdrops = setOf(R.id.ivQrCodeBackground, com.google.android.material.R.id.touch_outside)

        /**
         * Fails when two shown views that a user reads or taps (text, an image, a click), neither inside
         * the other, cross on the screen.
         */
        fun assertNothingCrosses(screen: String, root: View) {
            val shown = mutableListOf<Pair<View, Rect>>()
            fun collect(view: View) {
                if (view.visibility != View.VISIBLE) return
                val rect = Rect()
                val readOrTapped = view.id !in backdrops && when (view) {
                    is TextView -> view.text.isNotBlank() || view.isClickable
                    is ImageView -> view.drawable != null || view.isClickable
                    else -> view.isClickable
                }
                if (readOrTapped && view.getGlobalVisibleRect(rect) && !rect.isEmpty) shown += view to rect
                if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
            }
            collect(root)
            for (i in shown.indices) for (j in i + 1 until shown.size) {
                val (a, ra) = shown[i]
                val (b, rb) = shown[j]
                if (a.isAncestorOf(b) || b.isAncestorOf(a)) continue
                if (Rect.intersects(ra, rb)) throw AssertionError("$screen: ${a.describe()} $ra crosses ${b.describe()} $rb")
            }
        }

        private fun View.isAncestorOf(other: View): Boolean {
            var parent = other.parent
            while (parent != null) {
                if (parent === this) return true
                parent = parent.parent
            }
            return false
        }

        private fun View.describe() = (if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrNull() else null)
            ?: javaClass.simpleName

        private fun dialogs(manager: FragmentManager): List<Dialog> = manager.fragments.flatMap { fragment ->
            listOfNotNull((fragment as? DialogFragment)?.dialog?.takeIf { it.isShowing }) + dialogs(fragment.childFragmentManager)
        }

        /** Clicks (or long-presses) a row of a list once it has it. */
        fun clickRow(activity: FragmentActivity, id: Int, position: Int = 0, long: Boolean = false) {
            waitUntil { (activity.findViewById<RecyclerView>(id)?.findViewHolderForAdapterPosition(position)) != null }
            val row = activity.findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(position)!!.itemView
            assertTrue(if (long) row.performLongClick() else row.performClick())
        }

        fun click(activity: FragmentActivity, id: Int) {
            assertTrue(activity.findViewById<View>(id).performClick())
        }
    }
}
