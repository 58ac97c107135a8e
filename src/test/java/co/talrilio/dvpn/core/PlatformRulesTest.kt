/*
 * Exercises platform helpers under Robolectric: the numeric input filter and the token
 * conversions, the mapping of store packages to stealth prices, and a pausable countdown driven by
 * the main looper's clock. The looper shadow moves time forward by hand, so the timer's ticks and
 * its finish happen only inside idleFor.
 */
package co.talrilio.dvpn.core

import android.os.Looper
import android.text.SpannableStringBuilder

import co.talrilio.dvpn.core.platform.util.CountDownTimerExt
import co.talrilio.dvpn.core.platform.util.InputFilterMinMax
import co.talrilio.dvpn.core.platform.util.generateTokensToUDVPN
import co.talrilio.dvpn.core.platform.util.generateUDVPNToTokens
import co.talrilio.dvpn.features.purchases.PackageMapper

import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.StoreProduct

import java.time.Duration

import kotlin.math.roundToInt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the node filters, prices, store packages and the 30-second mnemonic countdown rest on. */
@RunWith(RobolectricTestRunner::class)
class PlatformRulesTest {

    @Test
    fun `price filters keep edits within the bounds and prices convert between tokens and udvpn`() {
        val filter = InputFilterMinMax(0, 99999)
        val field = SpannableStringBuilder("99")

        // Android's InputFilter returns null to accept an edit and an empty string to refuse it;
        // "9" after "99" makes 999, inside 0 to 99999, while "9999" would make 999999.
        assertNull(filter.filter("9", 0, 1, field, 2, 2))
        assertEquals("", filter.filter("9999", 0, 4, field, 2, 2))
        // A "-" at the start would make -99, which is under the lower bound.
        assertEquals("", filter.filter("-", 0, 1, field, 0, 0))

        // One token is a million udvpn here, so 5 tokens give 5_000_000.
        assertEquals(5_000_000, generateTokensToUDVPN(5))
        // The checks hold when the reverse divides by that same million: 0.4 rounds to 0, and 1.5
        // rounds up to 2 under roundToInt.
        assertEquals(0, generateUDVPNToTokens(400_000.0).roundToInt())
        assertEquals(2, generateUDVPNToTokens(1_500_000.0).roundToInt())
    }

    @Test
    fun `the stealth packages are priced against the dearest one`() {
        val monthly = Package("monthly", PackageType.MONTHLY, StoreProduct("$10.00", 10_000_000, "USD"), "solarlabs_stealth")
        val yearly = Package("yearly", PackageType.ANNUAL, StoreProduct("$60.00", 60_000_000, "USD"), "solarlabs_stealth")
        val offerings = Offerings(null, mapOf("solarlabs_stealth" to Offering("solarlabs_stealth", listOf(monthly, yearly))))

        // Both packages map to 60.0, matching the yearly product's 60_000_000 rather than the
        // monthly product's own 10_000_000.
        assertEquals(listOf(60.0, 60.0), PackageMapper().mapStealthPackages(offerings).map { it.defaultPricePerGem })
    }

    @Test
    fun `the countdown stops while paused and finishes after its whole time`() {
        var finished = false
        val timer = object : CountDownTimerExt(30_000L, 1_000L) {
            override fun onTimerTick(millisUntilFinished: Long) = Unit
            override fun onTimerFinish() {
                finished = true
            }
        }
        val looper = shadowOf(Looper.getMainLooper())

        timer.start()
        // Paused after 20 of its 30 seconds, so the next 20 seconds pass without a finish, even
        // though an unpaused timer would have ended by then.
        looper.idleFor(Duration.ofSeconds(20))
        timer.pause()
        looper.idleFor(Duration.ofSeconds(20))
        assertFalse(finished)

        // start resumes the remaining 10 seconds instead of the full 30, so 11 more seconds finish
        // it, which a fresh 30-second run would not.
        timer.start()
        looper.idleFor(Duration.ofSeconds(11))
        assertTrue(finished)
    }
}
