/*
 * Works the same way as ActivityViewModelOwner: each invoke builds a Koin owner from the host
 * activity's view model store and saved state registry, and requireActivity throws if the fragment
 * is not attached.
 */
package co.talrilio.dvpn.features.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ActivityViewModelOwnerCopy(private val fragment: Fragment) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner
            .from(
                fragment.requireActivity() as ViewModelStoreOwner,
                fragment.requireActivity() as SavedStateRegistryOwner
            )

    }

}
