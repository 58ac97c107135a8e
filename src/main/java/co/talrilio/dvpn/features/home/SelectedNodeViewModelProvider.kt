package co.talrilio.dvpn.features.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Resolves the shared SelectedNodeViewModel through Koin from the store of the owner the lambda
 * returns. Fragments that pass the same activity owner get one instance and see the same
 * selection.
 */
internal class SelectedNodeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> ViewModel {

    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel<SelectedNodeViewModel>(qualifier, owner, parameters)
    }
}
