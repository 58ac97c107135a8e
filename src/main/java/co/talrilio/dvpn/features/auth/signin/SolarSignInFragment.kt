/*
 * Drives the email and password sign-in screen. The sign-in button calls
 * SolarSignInViewModel.login only when both fields are non-empty. Each LoginState the view model
 * emits becomes a progress toggle, a toast or a navigation. Keyword generation starts in onCreate
 * on a GenerateKeywordsViewModel that sharedViewModel scopes to the host activity, so other
 * fragments of that activity get the same instance. Every navigation forwards the isStealthFlow
 * argument, and the view binding exists only between onCreateView and onDestroyView.
 */
package co.talrilio.dvpn.features.auth.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.failure
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentSolarSignInBinding
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.features.auth.GenerateKeywordsViewModel
import co.talrilio.dvpn.features.auth.state.LoginState

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SolarSignInFragment : BaseFragment() {

    private val viewModel: SolarSignInViewModel by inject()

    private val generateKeywordsViewModel: GenerateKeywordsViewModel by sharedViewModel()

    private val args by navArgs<SolarSignInFragmentArgs>()

    private var _binding: FragmentSolarSignInBinding? = null
    /**
     * Throws if read before onCreateView has set the binding or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSolarSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, so it must not keep the destroyed
        // view tree reachable.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placed in onCreate rather than onViewCreated, so it fires once per fragment instance and
        // not again when the view is recreated from the back stack.
        generateKeywordsViewModel.genKeywords()

        with(viewModel) {
            observe(loginState) { handleLoginState(it) }

            failure(failure) { handleFailure(it) }
        }
    }

    private fun handleLoginState(loginState: LoginState) {
        // Progress shows only for Loading. Every other state, errors included, hides it before its
        // own action below.
        if (loginState is LoginState.Loading) {
            showProgress()
        } else {
            hideProgress()
        }
        // There is no else branch. SuccessLinkMnemonics is matched with is because it carries
        // data; the other states are compared as single objects.
        when (loginState) {
            LoginState.Loading -> {
                /*no-op*/
            }
            // Goes to the same final onboarding destination that handleLinkMnemonics uses when
            // there are no local mnemonics.
            LoginState.SuccessWithMnemonics -> {

                val directions =
                    SolarSignInFragmentDirections
                        .actionSolarSignInFragmentToSolarFinalOnBoardingFragment(args.isStealthFlow)

                findNavController().navigate(directions)

            }
            LoginState.SuccessWithoutMnemonics -> {

                val directions =
                    SolarSignInFragmentDirections
                        .actionSolarSignInFragmentToNewMnemonicsFragment(args.isStealthFlow)

                findNavController().navigate(directions)

            }
            is LoginState.SuccessLinkMnemonics -> {
                handleLinkMnemonics(loginState.hasLocalMnemonics, loginState.hasCloudMnemonics)
            }
            LoginState.Failure -> {
                toast(R.string.fragment_solar_login_error)
            }
            LoginState.InvalidAccountSetup -> {
                toast(R.string.fragment_solar_invalid_account_setup_error)
            }
            LoginState.InvalidMnemonicRestore -> {
                toast(R.string.fragment_solar_invalid_account_restore_error)
            }
            LoginState.NetworkConnectionFailure -> {
                toast(R.string.error_no_network_connection)
            }
            LoginState.InvalidLogin -> {
                toast(R.string.fragment_solar_invalid_login_error)
            }
        }
    }

    /**
     * The failure's type is ignored: every Failure shows the same login error through notify,
     * while LoginState.Failure shows that string through toast.
     */
    private fun handleFailure(failure: Failure) {
        hideProgress()

        notify(getString(R.string.fragment_solar_login_error))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

            btnSignIn.setOnClickListener {
                // A field holding only spaces passes this check. If either field is empty, the tap
                // does nothing and shows no message.
                if (!etEmail.text.isNullOrEmpty() && !etPassword.text.isNullOrEmpty())
                    viewModel.login(etEmail.text.toString(), etPassword.text.toString())
            }

            tvForgotPassword.setOnClickListener {

            }

            btnRestoreSolarId.setOnClickListener {

            }
        }
    }

    /**
     * Only hasLocalMnemonics picks the destination; hasCloudMnemonics is just forwarded. For
     * example, local false with cloud true goes to final onboarding, while local true with cloud
     * false goes to the link-mnemonics screen with both flags.
     */
    private fun handleLinkMnemonics(
        hasLocalMnemonics: Boolean,
        hasCloudMnemonics: Boolean
    ) {
        if (!hasLocalMnemonics) {
            val directions =
                SolarSignInFragmentDirections
                    .actionSolarSignInFragmentToSolarFinalOnBoardingFragment(args.isStealthFlow)

            findNavController().navigate(directions)
        } else {
            val directions = SolarSignInFragmentDirections
                .actionSolarSignInFragmentToSolarLinkMnemonicsFragment(
                    hasLocalMnemonics, hasCloudMnemonics, args.isStealthFlow
                )

            findNavController().navigate(directions)
        }
    }
}
