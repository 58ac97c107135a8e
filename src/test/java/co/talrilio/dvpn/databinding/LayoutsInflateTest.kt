package co.talrilio.dvpn.databinding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper

import co.talrilio.dvpn.R

import java.io.File

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout inflates through its binding: each view the binding looks up is there, of its type. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun `every binding inflates its layout`() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val folder = File(ItemLoadMoreBinding::class.java.getResource("ItemLoadMoreBinding.class")!!.toURI()).parentFile
        // The activity layout hosts the navigation host, which inflates only in its activity (StartTest).
        val bindings = folder.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
            .filter { it != "ActivityMainLayoutBinding" }
        assertTrue(bindings.size >= 39)
        bindings.forEach { name ->
            val binding = Class.forName("co.talrilio.dvpn.databinding.$name")
            runCatching { binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .onFailure { throw AssertionError("$name does not inflate", it.cause ?: it) }
        }
    }
}
