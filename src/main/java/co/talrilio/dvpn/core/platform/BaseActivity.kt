package co.talrilio.dvpn.core.platform

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import co.talrilio.dvpn.NavGraphXmlDirections
import co.talrilio.dvpn.R
import co.talrilio.dvpn.databinding.ActivityMainLayoutBinding
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.GetSupportedVersion

import org.koin.android.ext.android.inject

/**
 * The app's one activity frame: the navigation host, the node bottom navigation (shown while a
 * screen listens to it), the blocking progress and the no-connection bar. When the backend says
 * this version is no longer supported, it leaves the app's screens for the force-update screen.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** A screen that follows the bottom navigation's item selection. */
    interface BottomNavListener {
        fun onItemSelected(menuId: Int)
    }

    lateinit var binding: ActivityMainLayoutBinding
        private set

    private var bottomNavListener: BottomNavListener? = null

    private val getSupportedVersion: GetSupportedVersion by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.nodeBottomNav.visibility = View.GONE
        binding.nodeBottomNav.setOnItemSelectedListener { item ->
            bottomNavListener?.onItemSelected(item.itemId)
            true
        }
        // A Left (backend unreachable) lets the app go on.
        getSupportedVersion(lifecycleScope) { result ->
            val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
            if (result.isRight && isLower(version, result.requireRight().androidSupportedVersion)) {
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                    .navController.navigate(NavGraphXmlDirections.actionGlobalForceUpdateFragment())
            }
        }
    }

    /** Whether [version] is lower than [minimum], compared number by number ("1.9" < "1.10"). */
    private fun isLower(version: String, minimum: String): Boolean {
        val ours = version.split('.').map { it.toIntOrNull() ?: 0 }
        val theirs = minimum.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(ours.size, theirs.size))
            .map { ours.getOrElse(it) { 0 }.compareTo(theirs.getOrElse(it) { 0 }) }
            .firstOrNull { it != 0 } == -1
    }

    /** Shows the bottom navigation while [listener] is set and hides it when it is null. */
    fun setBottomNavListener(listener: BottomNavListener?) {
        bottomNavListener = listener
        binding.nodeBottomNav.visibility = if (listener == null) View.GONE else View.VISIBLE
    }

    fun showProgress() {
        binding.blockingProgress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.blockingProgress.visibility = View.GONE
    }
}
