/*
 * Lazily resolves the shared ProfileViewModel for a fragment through Koin. It takes the view model
 * store from whatever owner the lambda returns, such as ActivityViewModelOwner for an
 * activity-wide instance, and passes the qualifier and parameters through unchanged.
 */
package co.talrilio.dvpn.features.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import co.talrilio.dvpn.features.profile.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ProfileViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> ViewModel {

    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel<ProfileViewModel>(qualifier, owner, parameters)
    }
}
