/*
 * Shows the splash screen, waits one second after its view is created, then asks SplashViewModel
 * to check for an account and navigates from the resulting SplashState. The state and failure
 * handlers are registered in onCreate, so they are in place before the delayed check starts. An
 * account leads home or to the loading screen, while no account or any failure leads to the login
 * graph.
 */
package co.talrilio.dvpn.features.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.core.extension.failure
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentSplashBinding
import co.talrilio.dvpn.domain.core.exception.Failure
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SplashFragment : BaseFragment() {

    private var _binding: FragmentSplashBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: FragmentSplashBinding
        get() = _binding!!

    private val viewModel by inject<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.splashState, ::handleSplashState)
        failure(viewModel.failure, ::handleFailure)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the fragment's lifecycleScope, so if the fragment is destroyed
        // during the one-second wait, it is cancelled and no check runs.
        lifecycleScope.launch {
            delay(1000)
            viewModel.checkForAccount()
        }
    }

    private fun handleSplashState(splashState: SplashState) {
        val action = splashState.run {
            // With hasAccount true and the flag false it goes home, with both true it goes to the
            // loading screen, and with hasAccount false it goes to login whatever the flag is.
            if (hasAccount && !isLoadingScreenVisible) {
                SplashFragmentDirections.actionSplashFragmentToHomeFragment()
            } else if (hasAccount) {
                SplashFragmentDirections.actionGlobalLoadingFragment()
            } else {
                SplashFragmentDirections.actionSplashFragmentToLoginGraph()
            }
        }
        findNavController().navigate(action)
    }

    private fun handleFailure(failure: Failure) {
        findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToLoginGraph())
    }
}
