package co.talrilio.dvpn.core.platform

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import co.talrilio.dvpn.databinding.ActivityMainLayoutBinding

/**
 * The app's one activity frame: the navigation host, the node bottom navigation (shown while a
 * screen listens to it), the blocking progress and the no-connection bar.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** A screen that follows the bottom navigation's item selection. */
    interface BottomNavListener {
        fun onItemSelected(menuId: Int)
    }

    lateinit var binding: ActivityMainLayoutBinding
        private set

    private var bottomNavListener: BottomNavListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.nodeBottomNav.visibility = View.GONE
        binding.nodeBottomNav.setOnItemSelectedListener { item ->
            bottomNavListener?.onItemSelected(item.itemId)
            true
        }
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
