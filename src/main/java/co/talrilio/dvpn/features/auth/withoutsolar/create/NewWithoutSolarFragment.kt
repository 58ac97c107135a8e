/*
 * Shows a newly generated 24-word mnemonic for creating an account, with the words hidden under a
 * blur until the user taps to reveal them, and keeps the continue button hidden until a countdown
 * ends. Keywords come from a keyword view model shared with the activity and are observed once per
 * view; populateView copies them into words and address, and onUpdateView writes them into the 24
 * text views that initView collects. Continue reads the shared state again and passes its entropy
 * and keywords to CreateAccountViewModel. That model's result or failure, observed from onCreate,
 * either navigates on or shows an error.
 */
package co.talrilio.dvpn.features.auth.withoutsolar.create

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.failure
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.util.BlurDrawable
import co.talrilio.dvpn.core.platform.util.CountDownTimerExt
import co.talrilio.dvpn.core.platform.util.INTERVAL_SECOND
import co.talrilio.dvpn.core.platform.util.MNEMONICS_COUNT_DOWN
import co.talrilio.dvpn.databinding.FragmentWithoutSolarNewBinding
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.extension.isNotNullOrEmpty
import co.talrilio.dvpn.features.auth.GenerateKeywordsViewModel
import co.talrilio.dvpn.features.auth.state.GenerateKeywordsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewWithoutSolarFragment : BaseFragment() {

    private var _binding: FragmentWithoutSolarNewBinding? = null
    /**
     * Only valid after onCreateView assigns _binding; reading it before then throws a
     * NullPointerException.
     */
    private val binding: FragmentWithoutSolarNewBinding get() = _binding!!

    private val viewModel: CreateAccountViewModel by inject()
    /**
     * Scoped to the activity, so this fragment reads the keyword state held by that activity-wide
     * instance rather than a copy of its own.
     */
    private val generateKeywordsViewModel: GenerateKeywordsViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    private val tvMnemonics: MutableList<TextView> = mutableListOf()
    private val words: MutableList<String> = mutableListOf()
    private var address: String? = null
    private var countDownTimer: CountDownTimerExt? = null
    /**
     * Must equal both the number of mnemonic_N views in the layout and the exact keyword count
     * that hasGeneratedKeywords accepts.
     */
    private val mnemonicCount = 24

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWithoutSolarNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Progress is shown before any view exists and is hidden by onUpdateView once keywords
        // arrive, or by handleFailure.
        showProgress()
        viewModel.apply {
            observe(accountCreated, ::handleCreateAccount)
            // These observers are registered in onCreate, once per fragment instance, not once per
            // view.
            failure(failure, ::handleFailure)
        }
    }

    /**
     * On incomplete state it shows a toast and goes back, but onUpdateView still runs, which hides
     * progress and writes whatever words are already held.
     */
    private fun populateView(state: GenerateKeywordsState) {
        if (hasGeneratedKeywords(state)) {
            words.clear()
            words.addAll(state.keywords)
            address = state.address
        } else {
            Toast.makeText(context, getString(R.string.generate_mnemonics_error), Toast.LENGTH_SHORT).show()
            requireActivity().onBackPressed()
        }

        onUpdateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // Tied to the view, so each new view gets the keywords again.
        observe(viewLifecycleOwner, generateKeywordsViewModel.generateKeywordsState, ::populateView)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Mnemonic views are resolved by their id names mnemonic_0 .. mnemonic_(mnemonicCount - 1)
        tvMnemonics.clear()
        // The range runs from 0 to 23 inclusive, giving one entry per mnemonic view, in the same
        // order as words.
        for (i in (0..(mnemonicCount - 1))) {
            tvMnemonics.add(i, binding.root.findViewById(resources.getIdentifier("mnemonic_$i", "id", requireContext().packageName)))
        }

        with(binding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            lifecycleScope.launchWhenResumed {
                // The blur is built on the Default dispatcher and then assigned on the
                // lifecycleScope context, and it only starts once the fragment is resumed.
                mnemonicBlur.blurView.background = withContext(Dispatchers.Default) {
                    BlurDrawable(mnemonicBlur.mnemonics.root, 25)
                }
            }

            // The button and the blur overlay are both hidden, and nothing in this view shows them
            // again.
            mnemonicBlur.unblur.btnTapToUnblur.setOnClickListener {
                it.visibility = View.GONE
                mnemonicBlur.blurView.visibility = View.GONE
            }

            btnContinue.setOnClickListener {
                // A null state means no keywords have been emitted yet, so the click is ignored.
                val state = generateKeywordsViewModel.generateKeywordsState.value ?: return@setOnClickListener

                when {
                    hasGeneratedKeywords(state) -> viewModel.createAccount(state.entropy, state.keywords)
                    else -> notify(getString(R.string.generate_account_error))
                }
            }
        }

        initTimer()
    }

    private fun onUpdateView() {
        hideProgress()

        // minOf keeps the index inside both lists: if words is empty after a failed generation, no
        // text view is changed.
        for (i in 0 until minOf(tvMnemonics.size, words.size)) {
            tvMnemonics[i].text = words[i]
        }
    }

    private fun handleCreateAccount(isCreated: Boolean) {
        when (isCreated) {
            true -> findNavController().navigate(NewWithoutSolarFragmentDirections.actionNewWithoutSolarFragmentToSolarFinalOnBoardingFragment())
            else -> notify(getString(R.string.generate_account_error))
        }
    }

    private fun handleFailure(failure: Failure) {
        hideProgress()
        notify(getString(R.string.generate_account_error))
    }

    private fun hasGeneratedKeywords(state: GenerateKeywordsState): Boolean {
        // All three checks must pass: for example, 23 keywords with a valid entropy and address
        // still return false.
        return  isNotNullOrEmpty(state.entropy) &&
                state.keywords.size == mnemonicCount &&
                isNotNullOrEmpty(state.address)
    }

    @SuppressLint("SetTextI18n")
    private fun initTimer() {
        // Continue stays hidden until onTimerFinish, so the user sees the words for the whole
        // countdown first.
        binding.btnContinue.visibility = View.GONE
        binding.tvTimerTitle.visibility = View.VISIBLE
        binding.tvTimer.visibility = View.VISIBLE

        countDownTimer?.restart()

        countDownTimer = object : CountDownTimerExt(MNEMONICS_COUNT_DOWN, INTERVAL_SECOND) {
            override fun onTimerTick(millisUntilFinished: Long) {
                var secondsTilFinished: String = (millisUntilFinished / 1000L).toString()

                // Single-digit seconds get a leading zero: 9500 ms gives 9 and is shown as "09",
                // while 42000 ms gives "42".
                if (millisUntilFinished / 1000L < 10) {
                    secondsTilFinished = "0${(millisUntilFinished / 1000L)}"
                }

                binding.tvTimer.text = getString(R.string.fragment_new_without_solar_timer, secondsTilFinished)
            }

            override fun onTimerFinish() {
                binding.tvTimerTitle.visibility = View.GONE
                binding.tvTimer.visibility = View.GONE
                binding.btnContinue.visibility = View.VISIBLE
            }
        }.apply {
            start()
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with onResume: the timer is paused when the fragment pauses and started again
        // when it resumes.
        countDownTimer?.pause()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer?.start()
    }
}
