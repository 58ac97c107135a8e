package co.talrilio.dvpn.core.platform

import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

/** A screen inside BaseActivity: short messages and the activity's blocking progress. */
abstract class BaseFragment : Fragment() {

    fun toast(@StringRes message: Int) = toast(getString(message))

    fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    fun notify(@StringRes message: Int) = notify(getString(message))

    fun notify(message: String) = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()

    fun showProgress() = (activity as? BaseActivity)?.showProgress()

    fun hideProgress() = (activity as? BaseActivity)?.hideProgress()

    fun navigate(directions: NavDirections) = findNavController().navigate(directions)
}
