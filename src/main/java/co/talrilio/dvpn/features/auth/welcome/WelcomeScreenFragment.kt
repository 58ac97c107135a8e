/*
 * Sets up the welcome screen and connects its three buttons to navigation. The sign-up and sign-in
 * buttons navigate with directions from WelcomeScreenFragmentDirections and leave their
 * isStealthFlow flag at its default. The continue-without button reads the isLoggedIn argument to
 * choose between going back and opening the setup-without destination. The binding is inflated in
 * onCreateView, and initView runs from onViewCreated afterwards, so every listener sees a non-null
 * binding.
 */
package co.talrilio.dvpn.features.auth.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentWelcomeScreenBinding

class WelcomeScreenFragment : BaseFragment() {

    private var _binding: FragmentWelcomeScreenBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, for example if read before
     * onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    /**
     * Resolved lazily from the fragment's arguments on first access; isLoggedIn is false when the
     * caller supplied no arguments.
     */
    private val args: WelcomeScreenFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }



    private fun initView() {

        binding.btnSignUpSolarId.setOnClickListener {
            val action =
                WelcomeScreenFragmentDirections.actionWelcomeScreenFragmentToSolarSignUpFragment()
            findNavController().navigate(action)
        }

        binding.btnSignInSolarId.setOnClickListener {
            val action =
                WelcomeScreenFragmentDirections.actionWelcomeScreenFragmentToSolarSignInFragment()
            findNavController().navigate(action)
        }

        binding.btnContinueWithoutSolarId.setOnClickListener {

            // A logged-in user leaves through the activity's back handling, returning to the
            // previous screen; anyone else goes forward into setup without an account.
            if (args.isLoggedIn) {
                requireActivity().onBackPressed()
            } else {
                val action =
                    WelcomeScreenFragmentDirections.actionWelcomeScreenFragmentToSetupWithoutSolarFragment()
                findNavController().navigate(action)
            }

        }


    }



}
