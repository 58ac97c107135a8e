/*
 * Gives Koin a view model owner built from the fragment's host activity, so view models resolved
 * through it are kept in the activity's store, not the fragment's.
 */
package co.talrilio.dvpn.features.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ActivityViewModelOwner(private val fragment: Fragment) :
    () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner
            .from(fragment.requireActivity() as ViewModelStoreOwner, fragment.requireActivity() as SavedStateRegistryOwner)
    }
}
