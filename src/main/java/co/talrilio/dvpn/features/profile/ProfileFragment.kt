/*
 * Shows the account screen: the wallet address and its QR code, the balance with time since it was
 * fetched, sign-in status, and buttons for top-up, support, sign-in, code redemption and logout.
 * All data comes from an activity-shared view model through observed states. Redeem results are
 * observed from onCreate, while account, balance, profile and logout states are observed in
 * onViewCreated once the binding exists. A back-press callback, registered while attached and
 * enabled only while the full-screen QR overlay is visible, hides that overlay instead of
 * navigating back.
 */
package co.talrilio.dvpn.features.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.toSpannable
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.core.extension.createProductKeyAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.util.getTimeElapsed
import co.talrilio.dvpn.databinding.FragmentProfileBinding
import co.talrilio.dvpn.features.profile.state.AccountBalanceState
import co.talrilio.dvpn.features.profile.state.AccountState
import co.talrilio.dvpn.features.profile.state.ProfileState
import co.talrilio.dvpn.features.profile.state.RedeemCodeState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same view model and its state.
     */
    private val viewModel: ProfileViewModel by sharedViewModel()

    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only from onCreateView to onDestroyView. Other access throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Stops repeated taps from stacking product-key dialogs; each of the dialog's three callbacks
     * clears it again.
     */
    private var isProductKeyDialogShown = false

    /**
     * Created disabled so back presses go through normal navigation; the QR click enables it, and
     * it disables itself after hiding the overlay so the next press navigates back.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            binding.llFullScreenQrCode.visibility = View.GONE
            isEnabled = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added without a lifecycle owner, so it stays registered until onDetach removes it.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onDetach() {
        super.onDetach()
        onBackPressedCallback.remove()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.redeemCodeState, ::handleRedeemCode)
        // Asks for fresh data once per fragment creation; results reach the UI through the states
        // observed in onViewCreated.
        viewModel.refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held past the view lifecycle.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            observe(accountState, ::renderAccount)
            observe(balanceState, ::renderBalance)
            observe(profileState, ::renderProfile)
            // The emitted value is ignored; any logout emission navigates away.
            observe(logoutState) { logout() }
        }
        initView()
    }

    private fun initView() {
        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

            @Suppress("DEPRECATION")
            toolbar.menu?.findItem(co.talrilio.dvpn.R.id.menu_profile_log_out)?.let { logOutMenuItem ->
                val color = ContextCompat.getColor(requireContext(), co.talrilio.dvpn.R.color.fiery_red)
                // The span runs from 0 to the title's length, so the whole log-out label is drawn
                // in fiery_red.
                logOutMenuItem.title = SpannableString(logOutMenuItem.title).apply {
                    setSpan(
                        ForegroundColorSpan(color), 0, logOutMenuItem.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.toSpannable()
                logOutMenuItem.setOnMenuItemClickListener {
                    viewModel.signOut()
                    // Returning true marks the click as consumed.
                    return@setOnMenuItemClickListener true
                }
            }

            ivCopyAddress.setOnClickListener {
                copyTextToClipboard(tvSentinelAddress.text.toString())
            }
            btnTopUp.setOnClickListener {
                val action =
                    ProfileFragmentDirections.actionProfileFragmentToPurchasesFragment()
                findNavController().navigate(action)
            }
            btnRedeemCode.setOnClickListener {
                if (isProductKeyDialogShown) return@setOnClickListener
                isProductKeyDialogShown = true

                // view here is the fragment's root view, cast to ViewGroup to act as the dialog
                // container. The flag is reset on redeem, cancel or failure, so the button opens a
                // dialog again after any outcome.
                requireContext().createProductKeyAlert(
                    container = view as ViewGroup,
                    onRedeemCode = { productKey ->
                        viewModel.attemptRedeemCode(productKey)
                        isProductKeyDialogShown = false
                    },
                    onCancelFlow = { isProductKeyDialogShown = false },
                    onFailedFlow = { isProductKeyDialogShown = false }
                )
            }
            btnGetSupport.setOnClickListener {
                val action = ProfileFragmentDirections.actionProfileFragmentToSupportFragment()
                findNavController().navigate(action)
            }
            btnSignInWithSolarId.setOnClickListener {
                val action =
                    ProfileFragmentDirections.actionProfileFragmentToLoginNavigationGraph(true)
                findNavController().navigate(action)
            }
            ivQrCode.setOnClickListener {
                llFullScreenQrCode.visibility = View.VISIBLE
                // Enabling the callback makes the next back press close the overlay rather than
                // leave the screen.
                onBackPressedCallback.isEnabled = true
            }
        }
    }

    /**
     * Each RedeemCodeState maps to exactly one toast. Only Success also calls refreshData, which
     * reloads the observed account data after a successful redemption.
     */
    private fun handleRedeemCode(redeemCodeState: RedeemCodeState) {
        when (redeemCodeState) {
            RedeemCodeState.InvalidBlockchainAddress -> {
                toast(co.talrilio.dvpn.R.string.redeem_error_invalid_blockchain)
            }
            RedeemCodeState.InvalidPromotionCode -> {
                toast(co.talrilio.dvpn.R.string.redeem_error_invalid_promotion_code)
            }
            RedeemCodeState.NetworkConnectionFailure -> {
                toast(co.talrilio.dvpn.R.string.error_no_network_connection)
            }
            RedeemCodeState.PromotionCodeNotValidForThisAccount -> {
                toast(co.talrilio.dvpn.R.string.redeem_error_invalid_code_for_account)
            }
            RedeemCodeState.PromotionCodeRequiresSolarId -> {
                toast(co.talrilio.dvpn.R.string.redeem_error_requires_solar)
            }
            RedeemCodeState.UnknownError -> {
                toast(co.talrilio.dvpn.R.string.redeem_error_unknown)
            }
            RedeemCodeState.Success -> {
                toast(co.talrilio.dvpn.R.string.redeem_success)
                viewModel.refreshData()
            }
        }
    }

    private fun renderAccount(state: AccountState) {
        binding.apply {
            // A null qrCode clears the small image, but the large overlay image keeps whatever
            // bitmap it last had.
            ivQrCode.setImageBitmap(state.qrCode)
            state.qrCode?.let {
                ivBigQrCode.setImageBitmap(it)
            }
            tvSentinelAddress.text = state.address
        }
    }

    private fun renderBalance(state: AccountBalanceState) {
        binding.apply {
            // A null balance shows the initial_value string; otherwise the balance text is
            // rendered bold.
            tvBalance.text = state.balance?.let { balance ->
                SpannableStringBuilder()
                    .bold { append(balance) }
                    .toSpannable()
            } ?: getString(co.talrilio.dvpn.R.string.initial_value)
            // A null fetchTime leaves the label empty; otherwise it shows the elapsed time
            // computed by getTimeElapsed with the view's context.
            tvUpdated.text = state.fetchTime
                ?.let { getTimeElapsed(tvUpdated.context, it) }
                .orEmpty()
        }
    }

    private fun renderProfile(profileState: ProfileState) {
        when (profileState) {
            is ProfileState.Failure -> {
                toast(co.talrilio.dvpn.R.string.fragment_profile_error)
            }
            is ProfileState.NetworkConnectionFailure -> {
                toast(co.talrilio.dvpn.R.string.error_no_network_connection)
            }
            is ProfileState.Success -> {
                binding.apply {
                    // sessionId 1 hides the sign-in button and shows the profile email, or
                    // user_anonymous when the profile or email is null. Any other value shows the
                    // button and leaves tvSolarId as it was.
                    btnSignInWithSolarId.visibility = if (profileState.profileData.sessionId == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    if (profileState.profileData.sessionId == 1) {
                        tvSolarId.setTextColor(
                            ContextCompat.getColor(requireContext(),co.talrilio.dvpn.R.color.space_black)
                        )
                        tvSolarId.text = profileState.profileData.profile?.email
                            ?: getString(co.talrilio.dvpn.R.string.user_anonymous)
                    }
                }
            }
        }
    }

    private fun logout() {
        // Uses a global action, so the splash destination is reachable from here without a
        // profile-specific route.
        val action = ProfileFragmentDirections.actionGlobalSplash()
        findNavController().navigate(action)
    }

    private fun copyTextToClipboard(textToCopy: String) {
        val clipboard = requireContext().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        // "text" is only the clip's descriptive label; the copied content is textToCopy.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textToCopy))

        // Confirms the copy to the user with a long toast.
        Toast.makeText(
            requireContext(),
            getString(co.talrilio.dvpn.R.string.fragment_profile_copy_to_clipboard), Toast.LENGTH_LONG
        ).show()
    }
}
