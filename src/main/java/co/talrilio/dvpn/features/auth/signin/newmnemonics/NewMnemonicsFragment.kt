/*
 * Shows the 24 recovery words held by a keywords view model shared across the activity, and hands
 * them to NewMnemonicsViewModel when Continue is tapped. onCreate shows progress and subscribes to
 * the result state before any view exists. onViewCreated binds the word views, then observes the
 * keyword state, which either fills the views or leaves the screen with a toast. Continue
 * re-checks the latest keyword state and calls setMnemonics. The outcome reaches
 * handleNewMnemonicsState, which navigates to final onboarding on success and shows a message
 * otherwise.
 */
package co.talrilio.dvpn.features.auth.signin.newmnemonics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.util.BlurDrawable
import co.talrilio.dvpn.databinding.FragmentSolarNewMnemonicsBinding
import co.talrilio.dvpn.domain.core.extension.isNotNullOrEmpty
import co.talrilio.dvpn.features.auth.GenerateKeywordsViewModel
import co.talrilio.dvpn.features.auth.state.GenerateKeywordsState
import co.talrilio.dvpn.features.auth.state.NewMnemonicsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewMnemonicsFragment : BaseFragment() {

    /**
     * Throws if used before onCreateView has set _binding or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view after it is
     * destroyed.
     */
    private var _binding: FragmentSolarNewMnemonicsBinding? = null

    private var address: String? = null

    private val args: NewMnemonicsFragmentArgs by navArgs()
    private val viewModel: NewMnemonicsViewModel by inject()
    /**
     * Activity-scoped, so every fragment of the same activity reads the same keyword state.
     */
    private val generateKeywordsViewModel: GenerateKeywordsViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    /**
     * Filled by initView and emptied in onDestroyView; index i holds the view with id mnemonic_i.
     */
    private val tvMnemonics = ArrayList<TextView>()
    private val words = ArrayList<String>()

    /**
     * Sets both how many word views are looked up and the exact keyword count that
     * hasGeneratedKeywords accepts.
     */
    private val mnemonicCount = 24

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSolarNewMnemonicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProgress()
        observe(viewModel.newMnemonicsState, ::handleNewMnemonicsState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Tied to the view, so each new view gets the keywords again.
        observe(viewLifecycleOwner, generateKeywordsViewModel.generateKeywordsState, ::populateView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the old view's TextViews; without this, initView on a recreated view would add 24
        // more next to the stale ones.
        tvMnemonics.clear()
        _binding = null
    }

    private fun populateView(state: GenerateKeywordsState) {
        if (hasGeneratedKeywords(state)) {
            words.clear()
            words.addAll(state.keywords)
            address = state.address
        } else {
            Toast.makeText(context, getString(R.string.generate_mnemonics_error), Toast.LENGTH_SHORT)
                .show()
            // onUpdateView still runs after this and fills as many views as there are words.
            requireActivity().onBackPressed()
        }
        onUpdateView()
    }

    private fun initView() {
        for (i in 0 until mnemonicCount) {
            // Ids are resolved by name at runtime, so the layout must define mnemonic_0 through
            // mnemonic_23.
            tvMnemonics.add(i, binding.root.findViewById(
                resources.getIdentifier("mnemonic_$i", "id", requireContext().packageName)
            ))
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        /** -- BLUR -- **/
        lifecycleScope.launchWhenResumed {
            // The blur is built off the main thread once the fragment is resumed, and the
            // background is set back on lifecycleScope's dispatcher.
            val blurDrawable = withContext(Dispatchers.Default) {
                BlurDrawable(binding.mnemonicBlur.mnemonics.root, radius = 25)
            }
            binding.mnemonicBlur.blurView.background = blurDrawable
        }

        binding.mnemonicBlur.unblur.btnTapToUnblur.setOnClickListener {
            // Hiding both the button and the overlay reveals the words, and they stay revealed
            // until the view is recreated.
            it.visibility = View.GONE
            binding.mnemonicBlur.blurView.visibility = View.GONE
        }
        /** -- BLUR -- **/

        binding.btnContinue.setOnClickListener {
            // Reads the live state rather than the words list, so a tap before any state arrives
            // does nothing.
            generateKeywordsViewModel.generateKeywordsState.value?.also { state ->
                when {
                    hasGeneratedKeywords(state) -> {
                        showProgress()
                        viewModel.setMnemonics(state.entropy, state.keywords, state.address)
                    }
                    else -> {
                        val message = getString(R.string.generate_account_error)
                        notify(message)
                    }
                }
            }
        }
    }

    private fun hasGeneratedKeywords(state: GenerateKeywordsState) =
        state.entropy.isNotNullOrEmpty() && state.keywords.size == mnemonicCount && state.address.isNotNullOrEmpty()

    private fun onUpdateView() {
        hideProgress()
        // The minimum bounds the loop; with 24 views and 12 words, only the first 12 views get
        // text.
        for (i in 0 until minOf(tvMnemonics.size, words.size)) {
            tvMnemonics[i].text = words[i]
        }
    }

    private fun handleNewMnemonicsState(state: NewMnemonicsState) {
        // Every result clears the progress shown by onCreate or by Continue.
        hideProgress()
        when (state) {
            NewMnemonicsState.Success -> {
                toast("Success")
                // isStealthFlow from this screen's arguments is passed on unchanged.
                findNavController().navigate(
                    NewMnemonicsFragmentDirections.actionNewMnemonicsFragmentToSolarFinalOnBoardingFragment(
                        args.isStealthFlow
                    )
                )
            }
            NewMnemonicsState.AccountCreationFailure -> {
                toast(R.string.fragment_new_mnemonics_account_failure)
            }
            NewMnemonicsState.AccountSyncFailure -> {
                toast(R.string.fragment_new_mnemonics_mnemonics_sync_failure)
            }
            NewMnemonicsState.NetworkConnectionFailure -> {
                toast(R.string.error_no_network_connection)
            }
            NewMnemonicsState.Failure -> {
                toast(R.string.error_generic)
            }
        }
    }
}
