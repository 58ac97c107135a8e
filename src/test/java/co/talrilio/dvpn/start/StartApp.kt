package co.talrilio.dvpn.start

import co.talrilio.dvpn.SolarApplication
import co.talrilio.dvpn.features.home.HomeActivity

import java.io.File

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (`mvn -q test -Dtest=StartApp`): Robolectric creates SolarApplication from the manifest
 * and launches HomeActivity on the stand-ins; it prints the screen it reached and saves a screenshot
 * of it to target/start-screen.png. A new user goes from Splash to the Welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SolarApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() = AppHost.finish()

    @Test
    fun `a new user starts on Splash and reaches the Welcome screen`() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals("splashFragment", AppHost.screenName(activity))

        AppHost.waitUntil { AppHost.screenName(activity) == "welcomeScreenFragment" }

        println("Screen reached: ${AppHost.screenName(activity)}")
        println("Screenshot: " + AppHost.screenshot(activity, File("target/start-screen.png")).absolutePath)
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
