package co.talrilio.dvpn.start

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import co.talrilio.dvpn.R
import co.talrilio.dvpn.SolarApplication
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.features.home.HomeActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app as SolarApplication joins it: its nine modules, and the paths a user walks from Welcome. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SolarApplication::class)
class JobsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun `every definition of the nine modules resolves`() {
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.size > 100)
        definitions.forEach { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                .onFailure { throw AssertionError("${definition.primaryType} does not resolve", it) }
        }
    }

    @Test
    fun `J1 a new local wallet is made from Welcome, and the user reaches Home`() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        reach(activity, "welcomeScreenFragment")
        click(activity, R.id.btnContinueWithoutSolarId)
        reach(activity, "setupWithoutSolarFragment")
        click(activity, R.id.btnNewMnemonics)
        reach(activity, "newWithoutSolarFragment")

        val words = (0 until 24).map { activity.findViewById<TextView>(activity.resources.getIdentifier("mnemonic_$it", "id", activity.packageName)).text.toString() }
        assertTrue(words.all { it.isNotBlank() })
        // Continue shows once the 30 s countdown is over.
        AppHost.waitUntil { activity.findViewById<View>(R.id.btnContinue).visibility == View.VISIBLE }
        click(activity, R.id.btnContinue)
        reach(activity, "solarFinalOnBoardingFragment")
        click(activity, R.id.btnStartTheApp)
        reach(activity, "homeFragment")

        val account = runBlocking(Dispatchers.IO) { GlobalContext.get().get<GetAccount>().run().requireRight().account }
        assertTrue(account!!.address.startsWith("sent1"))
    }

    private fun reach(activity: FragmentActivity, screen: String) {
        AppHost.waitUntil { AppHost.screenName(activity) == screen }
        assertEquals(screen, AppHost.screenName(activity))
    }

    private fun click(activity: FragmentActivity, id: Int) {
        assertTrue(activity.findViewById<View>(id).performClick())
    }

    companion object {
        private val host = AppHost()

        @JvmStatic
        @BeforeClass
        fun startHost() = host.start()

        @JvmStatic
        @AfterClass
        fun stopHost() = host.stop()
    }
}
