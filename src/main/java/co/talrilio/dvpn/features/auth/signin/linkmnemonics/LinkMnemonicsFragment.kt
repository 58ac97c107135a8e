/*
 * Runs the screen where the user either links mnemonics or continues without linking. A link
 * button calls the view model, either directly or after a dialog chooses between local and cloud
 * mnemonics. It shows progress first and waits for the observed LinkMnemonicsState. The state
 * handler hides progress, then either toasts an error or navigates to final onboarding. The skip
 * button navigates on its own, with no view model call. That is back to stealthPromoFragment in
 * the stealth flow, otherwise to final onboarding.
 */
package co.talrilio.dvpn.features.auth.signin.linkmnemonics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentSolarLinkMnemonicsBinding
import co.talrilio.dvpn.features.auth.state.LinkMnemonicsState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject

class LinkMnemonicsFragment : BaseFragment() {

    /**
     * Null outside onCreateView to onDestroyView. Reading binding then throws a
     * NullPointerException from the !! below.
     */
    private var _binding: FragmentSolarLinkMnemonicsBinding? = null
    private val binding: FragmentSolarLinkMnemonicsBinding
        get() = _binding!!

    /**
     * Resolved lazily from Koin on first access, which here happens in onCreate when the state is
     * observed.
     */
    private val viewModel: LinkMnemonicsViewModel by inject()
    /**
     * Read lazily from the fragment's arguments. Any flag missing from the bundle comes back as
     * false.
     */
    private val args: LinkMnemonicsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSolarLinkMnemonicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, once per fragment instance. The handler reads no binding fields,
        // so it does not depend on the view being alive.
        observe(viewModel.linkMnemonicsState, ::handleLinkMnemonicsState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.btnLinkToSolarId.setOnClickListener {
            // With both local and cloud mnemonics present, the user picks which one to keep
            if (args.hasLocalMnemonics && args.hasCloudMnemonics) {
                openKeepMnemonicsDialog()
            } else {
                // Every other flag combination ends here, including both flags false. Local
                // mnemonics are linked without asking, and progress stays visible until
                // handleLinkMnemonicsState hides it.
                showProgress()
                viewModel.linkLocalMnemonics()
            }
        }
        binding.btnContinueWithoutSolarId.setOnClickListener {
            if (args.isStealthFlow) {
                findNavController().popBackStack(R.id.stealthPromoFragment, false)
            } else {
                // Inside this branch isStealthFlow is always false, so false is what gets passed
                // on.
                LinkMnemonicsFragmentDirections
                    .actionSolarLinkMnemonicsFragmentToSolarFinalOnBoardingFragment(
                        isStealthFlow = args.isStealthFlow,
                    )
                    .let(findNavController()::navigate)
            }
        }
    }

    private fun openKeepMnemonicsDialog() {
        // Cloud is the positive button and local is the negative one. Both show progress and start
        // linking; neutral only closes the dialog.
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_Solar_AlertDialog_Overlay,
        )
            .setTitle(getString(R.string.dialog_save_mnemonic_title))
            .setMessage(getString(R.string.dialog_save_mnemonic_subtitle))
            .setPositiveButton(getString(R.string.dialog_save_mnemonic_cloud)) { dialog, _ ->
                showProgress()
                viewModel.linkCloudMnemonics()
                // Closes the dialog after the link call starts; the result arrives later through
                // the observed state.
                dialog.cancel()
            }
            .setNegativeButton(getString(R.string.dialog_save_mnemonic_local)) { dialog, _ ->
                showProgress()
                viewModel.linkLocalMnemonics()
                dialog.cancel()
            }
            .setNeutralButton(getString(R.string.dialog_save_mnemonic_cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .create()
            .show()
    }

    /**
     * Progress is hidden for every state, including any not matched below. On Success it navigates
     * to final onboarding even in the stealth flow, unlike the skip button.
     */
    private fun handleLinkMnemonicsState(linkMnemonicsState: LinkMnemonicsState) {
        hideProgress()
        if (linkMnemonicsState == LinkMnemonicsState.Failure) {
            toast(R.string.error_generic)
        } else if (linkMnemonicsState == LinkMnemonicsState.NetworkConnectionFailure) {
            toast(R.string.error_no_network_connection)
        } else if (linkMnemonicsState == LinkMnemonicsState.Success) {
            LinkMnemonicsFragmentDirections
                .actionSolarLinkMnemonicsFragmentToSolarFinalOnBoardingFragment(
                    isStealthFlow = args.isStealthFlow,
                ).let(findNavController()::navigate)
        }
    }
}
