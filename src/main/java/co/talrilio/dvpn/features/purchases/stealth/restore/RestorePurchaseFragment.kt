/*
 * Drives the screen where a user restores a stealth purchase: a button starts the restore in
 * RestorePurchaseViewModel, and each state it emits is shown as a toast. Success pops the stack
 * back to the stealth countries screen. A progress indicator is shown on tap and hidden by
 * renderStealthRestorePurchaseState whenever a state arrives, whatever the outcome. Back presses
 * are intercepted only between onStart and onStop and lead to node selection.
 */
package co.talrilio.dvpn.features.purchases.stealth.restore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.extension.removeLinksUnderline
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentRestorePurchaseBinding
import co.talrilio.dvpn.features.purchases.state.StealthRestorePurchaseState
import org.koin.android.ext.android.inject

class RestorePurchaseFragment : BaseFragment() {
    private var _binding: FragmentRestorePurchaseBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    private val restorePurchaseViewModel: RestorePurchaseViewModel by inject()

    /**
     * Enabled from creation, so it replaces the default back behaviour: leaving this screen moves
     * on to node selection instead of popping the stack. The toolbar arrow ends up here too,
     * because it calls the activity's onBackPressed, which goes through the dispatcher.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigate(
                RestorePurchaseFragmentDirections.actionRestorePurchaseFragmentToNodeSelectionFragment()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRestorePurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(restorePurchaseViewModel.stealthRestorePurchaseState, ::renderStealthRestorePurchaseState)
        initView()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.btnRestorePurchase.setOnClickListener {
            // The indicator stays up until the view model emits the next state.
            showProgress()
            restorePurchaseViewModel.restoreStealthPurchase()
        }
        binding.btnContactSupport.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://support.vendor.example")
            })
        }

        binding.tvFooterSubtitle.apply {
            removeLinksUnderline()
            // Without a LinkMovementMethod the footer's links would be drawn but would not respond
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun renderStealthRestorePurchaseState(state: StealthRestorePurchaseState) {
        hideProgress()
        when (state) {
            StealthRestorePurchaseState.Failure -> {
                toast(R.string.stealth_purchase_restore_subscription_error)
            }

            StealthRestorePurchaseState.NetworkConnectionFailure -> {
                toast(R.string.error_no_network_connection)
            }

            StealthRestorePurchaseState.SubscriptionNotFound -> {
                toast(R.string.stealth_purchase_restore_subscription_not_found)
            }

            StealthRestorePurchaseState.Success -> {
                toast(R.string.stealth_purchase_restore_success)
                // With inclusive set to false, the stealth countries destination stays on the
                // stack and everything above it is removed.
                findNavController().popBackStack(
                    R.id.stealthCountriesFragment,
                    false
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered with this fragment as lifecycle owner and removed again in onStop, so the
        // override applies only while the screen is started and is added again on every return to
        // it.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onStop() {
        onBackPressedCallback.remove()
        super.onStop()
    }
}
