/*
 * Shows the stealth purchase screen, which offers either a list of in-app store packages or a web
 * purchase page, depending on the flag the view model emits after resolvePaymentSource. State from
 * StealthPurchasesViewModel, RestorePurchaseViewModel and the shared ProfileViewModel reaches
 * render methods through observed streams, and those methods toggle views, show toasts and
 * navigate. Two clickable spans in a footer text open a restore-purchase dialog and a product-key
 * dialog, and a boolean flag for each keeps its dialog from stacking. Back presses are caught
 * between onStart and onStop and lead to node selection. View binding is usable only between
 * onCreateView and onDestroyView.
 */
package co.talrilio.dvpn.features.purchases.stealth

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createProductKeyAlert
import co.talrilio.dvpn.core.extension.createRestorePurchaseAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.util.revenueCatUserId
import co.talrilio.dvpn.databinding.FragmentStealthPurchasesBinding
import co.talrilio.dvpn.features.profile.ProfileViewModel
import co.talrilio.dvpn.features.profile.state.RedeemCodeState
import co.talrilio.dvpn.features.purchases.model.StealthPackageModel
import co.talrilio.dvpn.features.purchases.state.PurchaseState
import co.talrilio.dvpn.features.purchases.state.StealthPackagesState
import co.talrilio.dvpn.features.purchases.state.StealthRestorePurchaseState
import co.talrilio.dvpn.features.purchases.stealth.restore.RestorePurchaseViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StealthPurchasesFragment : BaseFragment() {

    // region PRIVATE PROPERTIES

    private val viewModel: StealthPurchasesViewModel by inject()
    /**
     * Assigned in initView. renderPackages and renderUpdatedPackage depend on it being set first.
     */
    private lateinit var adapter: StealthPackagesAdapter
    /**
     * Backing field for the binding getter. It is nulled in onDestroyView so the fragment does not
     * hold the old view hierarchy.
     */
    private var _binding: FragmentStealthPurchasesBinding? = null

    internal val restorePurchaseViewModel: RestorePurchaseViewModel by inject()
    /**
     * Scoped to the activity through Koin's sharedViewModel, so the redeem state and refreshData
     * are shared with other fragments of the same activity.
     */
    internal val profileViewModel: ProfileViewModel by sharedViewModel()
    /**
     * Set when a dialog opens and cleared by each of its positive, cancel and dismiss callbacks. A
     * second tap while the dialog is up does nothing.
     */
    internal var isProductKeyDialogShown: Boolean = false
    internal var isRestorePurchaseDialogShown: Boolean = false

    // endregion

    // region PRIVATE LISTENERS

    private val onPackageItemClick = { stealthPackageModel: StealthPackageModel ->
        viewModel.setSelectedPackage(stealthPackageModel)
    }

    /**
     * Keeps the WebView on the purchase page only. Any request whose URL differs from
     * resolvePurchaseUrl() pops this screen off the back stack. If the blockchain address is null,
     * purchaseURL is null, so every request differs and leaves the screen.
     */
    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val loadedURL = request?.url?.toString()
            val purchaseURL = resolvePurchaseUrl()
            // Returning true cancels the WebView load after popping. Returning false lets the
            // purchase URL load in place.
            return if (loadedURL != purchaseURL) {
                findNavController().popBackStack()
                true
            } else false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    /**
     * Repeats the same order as resolvePurchaseSource: the user id is set before offerings are
     * fetched.
     */
    private val onRetryClickListener = View.OnClickListener {
        viewModel.setUserId(revenueCatUserId)
        viewModel.getOfferings()
    }

    private val restorePurchasesClickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (isRestorePurchaseDialogShown) return
            isRestorePurchaseDialogShown = true
            // Progress is shown before the restore starts. renderStealthRestorePurchaseState hides
            // it again for every result.
            createRestorePurchaseAlert(requireContext(), onPositiveClick = {
                showProgress()
                restorePurchaseViewModel.restoreStealthPurchase()
                isRestorePurchaseDialogShown = false
            }, onCancelClick = {
                isRestorePurchaseDialogShown = false
            }, onDismiss = {
                isRestorePurchaseDialogShown = false
            })
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link colour from super but drops the underline, so the spans read as
            // inline text.
            ds.isUnderlineText = false
        }
    }

    private val productKeyClickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (isProductKeyDialogShown) return
            isProductKeyDialogShown = true
            // view is the fragment's root view, which exists only while the view is alive. It is
            // passed to the alert builder as a ViewGroup. The entered product key goes to the
            // shared profile view model.
            createProductKeyAlert(requireContext(), view as ViewGroup, onPositiveClick = { productKey ->
                showProgress()
                profileViewModel.attemptRedeemCode(productKey)
                isProductKeyDialogShown = false
            }, onCancelClick = {
                isProductKeyDialogShown = false
            }, onDismiss = {
                isProductKeyDialogShown = false
            })
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Enabled from construction. It is added in onStart and removed in onStop, so it only
     * intercepts back presses while the fragment is started.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {
            goToDvpnNodeSelectionDestination()
        }
    }

    // endregion

    // region LIFE CYCLES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment's own lifecycle rather than the view's, so it
        // lives across view recreation. handleRedeemCode touches no binding, so it does not need a
        // view.
        observe(profileViewModel.redeemCodeState, ::handleRedeemCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentStealthPurchasesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers
        observe(viewLifecycleOwner, viewModel.stealthPackagesState, ::renderPackages)
        observe(viewLifecycleOwner, viewModel.updatedPackage, ::renderUpdatedPackage)
        observe(viewLifecycleOwner, viewModel.purchaseState, ::renderPurchaseState)
        observe(viewLifecycleOwner, viewModel.shouldUseGooglePayState, ::resolvePurchaseSource)
        observe(viewLifecycleOwner, restorePurchaseViewModel.stealthRestorePurchaseState, ::renderStealthRestorePurchaseState)

        // Setup look
        initView()

        // Resolve purchase source
        viewModel.resolvePaymentSource()
    }

    override fun onStart() {
        super.onStart()
        // Passing this as owner ties the callback to the fragment lifecycle. The remove in onStop
        // prevents a duplicate registration on the next onStart.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onStop() {
        onBackPressedCallback.remove()
        super.onStop()
    }

    // endregion

    // region PRIVATE METHODS

    private fun initView() {
        adapter = StealthPackagesAdapter(onPackageItemClick)

        binding.purchases.rvPackages.adapter = adapter

        binding.purchases.btnSubscribe.setOnClickListener {
            viewModel.purchasePackage(requireActivity())
        }

        binding.toolbar.setNavigationOnClickListener {
            // Goes through the back dispatcher, so while started it reaches onBackPressedCallback
            // and navigates to node selection rather than popping.
            requireActivity().onBackPressed()
        }

        setPurchaseSpans()
    }

    internal fun renderPackages(stealthPackagesState: StealthPackagesState) {
        // Loading shows only the spinner. Every state first resets the message and empty view and
        // shows the list, then the branches below override those defaults.
        binding.purchases.pbProgress.isVisible = stealthPackagesState == StealthPackagesState.Loading
        binding.purchases.clPurchasesWrapper.isVisible = stealthPackagesState != StealthPackagesState.Loading
        binding.purchases.tvMessage.isVisible = false
        binding.purchases.emptyView.root.isVisible = false
        binding.purchases.rvPackages.isVisible = true

        when (stealthPackagesState) {
            is StealthPackagesState.Success -> {
                // With an empty package list, the wrapper hides and the no-offers message shows.
                // With a non-empty list, the list is submitted to the adapter and the message
                // stays hidden.
                binding.purchases.clPurchasesWrapper.isVisible = stealthPackagesState.packages.isNotEmpty()
                binding.purchases.tvMessage.isVisible = stealthPackagesState.packages.isEmpty()
                if (stealthPackagesState.packages.isEmpty()) {
                    binding.purchases.tvMessage.text = getString(R.string.fragment_purchases_no_offers)
                } else {
                    adapter.submitList(stealthPackagesState.packages)
                }
            }

            StealthPackagesState.Failure -> {
                binding.purchases.clPurchasesWrapper.isVisible = false
                binding.purchases.emptyView.tvTitle.text = getString(R.string.fragment_purchases_error)
                binding.purchases.emptyView.tvSubtitle.text = getString(R.string.fragment_subscriptions_error_subtitle)
                binding.purchases.emptyView.btnAction.isVisible = true
                // Retry refetches the offerings. A new Success or Failure state then replaces this
                // empty view through renderPackages.
                binding.purchases.emptyView.btnAction.setOnClickListener(onRetryClickListener)
                binding.purchases.emptyView.root.isVisible = true
            }

            else -> Unit
        }
    }

    /**
     * Loading shows progress. Canceled and Failure hide it with a toast. Success hides it and
     * moves on to stealth countries.
     */
    internal fun renderPurchaseState(purchaseState: PurchaseState) {
        when (purchaseState) {
            PurchaseState.Canceled -> {
                toast(R.string.fragment_purchase_canceled)
                hideProgress()
            }

            PurchaseState.Failure -> {
                toast(R.string.fragment_purchase_failed)
                hideProgress()
            }

            PurchaseState.Loading -> showProgress()

            PurchaseState.Success -> {
                hideProgress()
                toast(R.string.fragment_purchase_successful)
                goToStealthCountriesDestination()
            }

            else -> Unit
        }
    }

    /**
     * Appends the view model's blockchain address as a query parameter to a fixed base and
     * endpoint, and returns null without an address. The result is used both to load the page and
     * to check each request in shouldOverrideUrlLoading, so both rely on the same address.
     */
    private fun resolvePurchaseUrl(): String? {
        val baseUrl = "https://api.vpn-service.example"
        val endPoint = "/web/purchase/stealth"
        val blockchainAddress = viewModel.blockchainAddress
        return if (blockchainAddress != null) {
            (baseUrl + endPoint + "?blockchain_address=" + blockchainAddress)
        } else {
            null
        }
    }

    /**
     * True shows the native package list and fetches offerings. False hides the list and loads the
     * web purchase page into the WebView.
     */
    internal fun resolvePurchaseSource(shouldUseGoogle: Boolean) {
        if (shouldUseGoogle) {
            binding.wvSubscribeStealth.isVisible = false
            binding.purchases.root.isVisible = true
            // The user id must be set before getOfferings, in the same order as
            // onRetryClickListener.
            viewModel.setUserId(revenueCatUserId)
            viewModel.getOfferings()
        } else {
            binding.wvSubscribeStealth.isVisible = true
            binding.purchases.root.isVisible = false
            // The client is set before loadUrl, so shouldOverrideUrlLoading already applies to
            // redirects from the first page.
            binding.wvSubscribeStealth.webViewClient = webViewClient
            val purchaseUrl = resolvePurchaseUrl()
            if (purchaseUrl != null) {
                binding.wvSubscribeStealth.loadUrl(purchaseUrl)
            } else {
                // Without a blockchain address nothing is loaded. The WebView stays visible and
                // empty, and only a generic error toast appears.
                toast(R.string.error_generic)
            }
            binding.wvSubscribeStealth.settings.apply {
                javaScriptEnabled = true
            }
        }
    }

    internal fun renderUpdatedPackage(stealthPackageModel: StealthPackageModel) {
        adapter.updateItem(stealthPackageModel)
    }

    internal fun renderStealthRestorePurchaseState(state: StealthRestorePurchaseState) {
        // Hides the progress shown by the restore dialog for every state, including those that
        // fall to else.
        hideProgress()
        when (state) {
            StealthRestorePurchaseState.Failure -> toast(R.string.stealth_purchase_restore_subscription_error)
            StealthRestorePurchaseState.NetworkConnectionFailure -> toast(R.string.error_no_network_connection)
            StealthRestorePurchaseState.SubscriptionNotFound -> toast(R.string.stealth_purchase_restore_subscription_not_found)
            StealthRestorePurchaseState.Success -> {
                toast(R.string.stealth_purchase_restore_success)
                goToStealthCountriesDestination()
            }
            else -> Unit
        }
    }

    internal fun handleRedeemCode(redeemCodeState: RedeemCodeState) {
        // Hides the progress shown by the product-key dialog for every redeem result before the
        // toast.
        hideProgress()
        when (redeemCodeState) {
            RedeemCodeState.InvalidBlockchainAddress -> toast(R.string.redeem_error_invalid_blockchain)
            RedeemCodeState.InvalidPromotionCode -> toast(R.string.redeem_error_invalid_promotion_code)
            RedeemCodeState.NetworkConnectionFailure -> toast(R.string.error_no_network_connection)
            RedeemCodeState.PromotionCodeNotValidForThisAccount -> toast(R.string.redeem_error_invalid_code_for_account)
            RedeemCodeState.PromotionCodeRequiresSolarId -> toast(R.string.redeem_error_requires_solar)
            RedeemCodeState.UnknownError -> toast(R.string.redeem_error_unknown)
            RedeemCodeState.Success -> {
                // Profile data is refreshed before leaving through the global home action, so the
                // shared view model reflects the redeemed code.
                profileViewModel.refreshData()
                toast(R.string.redeem_success)
                findNavController().navigate(StealthPurchasesFragmentDirections.actionGlobalHomeFragment())
            }
            else -> Unit
        }
    }

    private fun setPurchaseSpans() {
        val partOne = getString(R.string.fragment_restore_purchase_text_1)
        val partTwo = getString(R.string.fragment_restore_purchase_text_2)
        // Both parts are formatted into one string, then located by indexOf, which finds the first
        // occurrence of each. For example, if partOne started at index 10 with length 7, its span
        // would cover 10 to 17.
        val wholeText = getString(R.string.fragment_stealth_purchases_restore_purchase, partOne, partTwo)

        val wholeTextSpannableString = SpannableStringBuilder(wholeText)
        val partOneStart = wholeText.indexOf(partOne)
        val partOneEnd = partOneStart + partOne.length
        val partTwoStart = wholeText.indexOf(partTwo)
        val partTwoEnd = partTwoStart + partTwo.length

        wholeTextSpannableString.apply {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span. Each part
            // gets its own ClickableSpan instance.
            setSpan(restorePurchasesClickableSpan, partOneStart, partOneEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(productKeyClickableSpan, partTwoStart, partTwoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.purchases.tvRestorePurchases.text = wholeTextSpannableString
        // Without LinkMovementMethod, the TextView does not dispatch taps to
        // ClickableSpan.onClick.
        binding.purchases.tvRestorePurchases.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun goToStealthCountriesDestination() {
        val action = StealthPurchasesFragmentDirections.actionStealthPurchasesFragmentToStealthCountriesFragment()
        findNavController().navigate(action)
    }

    private fun goToDvpnNodeSelectionDestination() {
        val action = StealthPurchasesFragmentDirections.actionStealthPurchasesFragmentToNodeSelectionFragment()
        findNavController().navigate(action)
    }

    // endregion

    // region GETTERS

    private val binding: FragmentStealthPurchasesBinding get() = _binding!!

    // endregion

}
