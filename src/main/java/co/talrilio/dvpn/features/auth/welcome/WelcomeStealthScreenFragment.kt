/*
 * Sets up the stealth variant of the welcome screen, which offers only sign-up, sign-in and a
 * toolbar back button. Both buttons pass true to their WelcomeStealthScreenFragmentDirections
 * factories. The plain welcome screen leaves its matching isStealthFlow flag at false. This screen
 * has no continue-without option and never reads navigation arguments. Its binding follows the
 * same order as WelcomeScreenFragment: it is inflated in onCreateView, then its listeners are
 * attached in onViewCreated.
 */
package co.talrilio.dvpn.features.auth.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentWelcomeStealthScreenBinding

class WelcomeStealthScreenFragment : BaseFragment() {

    private var _binding: FragmentWelcomeStealthScreenBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, such as before onCreateView has
     * assigned it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeStealthScreenBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // The toolbar's navigation icon goes through the activity's back handling, the same path
        // the system back button takes.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.btnSignUpSolarId.setOnClickListener {
            // The literal true is the one value that sets this sign-up apart from the non-stealth
            // welcome screen's sign-up.
            val action =
                WelcomeStealthScreenFragmentDirections.actionWelcomeStealthScreenFragmentToSolarSignUpFragment(
                    true
                )
            findNavController().navigate(action)
        }

        binding.btnSignInSolarId.setOnClickListener {
            val action =
                WelcomeStealthScreenFragmentDirections.actionWelcomeStealthScreenFragmentToSolarSignInFragment(
                    true
                )
            findNavController().navigate(action)
        }

    }
}
