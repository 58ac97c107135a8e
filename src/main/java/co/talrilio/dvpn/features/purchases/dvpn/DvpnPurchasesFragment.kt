/*
 * Shows a purchase screen that either lists store packages natively or loads a web purchase page,
 * depending on a flag from the view model. onViewCreated registers observers for the package list,
 * single-package updates, purchase state and that flag, then asks the view model to resolve the
 * payment source; the flag's observer picks one path. Package taps go to the view model, which
 * reports the changed package back through updatedPackage to refresh one row and the footer. A
 * product-key link opens a dialog whose code goes to the shared profile view model, and the redeem
 * result comes back through an observer registered in onCreate.
 */
package co.talrilio.dvpn.features.purchases.dvpn

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createProductKeyAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.extension.removeLinksUnderline
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.util.getRevenueCatUserId
import co.talrilio.dvpn.databinding.FragmentDvpnPurchasesBinding
import co.talrilio.dvpn.features.profile.ProfileViewModel
import co.talrilio.dvpn.features.profile.state.RedeemCodeState
import co.talrilio.dvpn.features.purchases.model.DvpnPackageModel
import co.talrilio.dvpn.features.purchases.state.DvpnPackagesState
import co.talrilio.dvpn.features.purchases.state.PurchaseState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.navigation.fragment.findNavController

/**
 * Takes a single %s for the blockchain address; resolvePurchaseUrl fills it, and the web view
 * client compares requested URLs against that same result.
 */
private const val GEM_PURCHASE_URL_FORMAT: String =
    "https://purchase-api.example/web/purchase/gems?blockchain_address=%s"

class DvpnPurchasesFragment : BaseFragment() {

    private val viewModel: DvpnPurchasesViewModel by inject()
    /**
     * Koin's sharedViewModel scopes this to the activity, so the redeem state and refreshed
     * profile data are shared with other fragments there.
     */
    private val profileViewModel: ProfileViewModel by sharedViewModel()

    /**
     * Only usable after onCreateView has set _binding; before that the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Selection is not applied to the list here; the view model handles it and emits the changed
     * package through updatedPackage.
     */
    private val onPackageItemClick: (item: DvpnPackageModel) -> Unit = { item ->
        viewModel.setSelectedPackage(item)
    }
    private lateinit var adapter: DvpnPackagesAdapter
    private var _binding: FragmentDvpnPurchasesBinding? = null
    /**
     * Stops repeated taps on the link from stacking dialogs; each of the three dialog callbacks
     * clears it.
     */
    private var isProductKeyDialogShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment rather than viewLifecycleOwner as owner, so redeem results are tied to
        // the fragment's own lifecycle.
        observe(this, profileViewModel.redeemCodeState, ::handleRedeemCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDvpnPurchasesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // renderPackages and renderUpdatedPackage call the lateinit adapter, which initView
        // creates further down.
        observe(viewLifecycleOwner, viewModel.dvpnPackagesState, ::renderPackages)
        observe(viewLifecycleOwner, viewModel.updatedPackage, ::renderUpdatedPackage)
        observe(viewLifecycleOwner, viewModel.purchaseState, ::renderPurchaseState)
        observe(viewLifecycleOwner, viewModel.shouldUseGooglePayState, ::resolvePurchaseSource)

        initView()
        // Its answer arrives through shouldUseGooglePayState and is handled by
        // resolvePurchaseSource.
        viewModel.resolvePaymentSource()
    }

    /**
     * The two branches are exclusive: either the native package list is shown and offerings are
     * fetched, or the web view is shown and loads the purchase page.
     */
    private fun resolvePurchaseSource(shouldUseGoogle: Boolean) {
        if (shouldUseGoogle) {
            binding.wvPurchaseDvpn.visibility = View.GONE
            binding.purchases.root.visibility = View.VISIBLE
            // The user id is set before getOfferings is called.
            viewModel.setUserId(getRevenueCatUserId())
            viewModel.getOfferings()
        } else {
            binding.wvPurchaseDvpn.visibility = View.VISIBLE
            binding.purchases.root.visibility = View.GONE
            // The client is installed before loading so that later navigations from the page pass
            // through shouldOverrideUrlLoading.
            binding.wvPurchaseDvpn.webViewClient = webViewClient
            // With no blockchain address the URL is null, nothing is loaded and a generic error
            // toast is shown instead.
            resolvePurchaseUrl()?.run {
                binding.wvPurchaseDvpn.loadUrl(this)
            } ?: toast(R.string.error_generic)
            binding.wvPurchaseDvpn.settings.javaScriptEnabled = true
        }
    }

    private fun initView() {
        binding.apply {
            adapter = DvpnPackagesAdapter(onPackageItemClick)
            purchases.rvPackages.adapter = adapter
            purchases.btnPurchase.setOnClickListener { viewModel.purchasePackage(requireActivity()) }
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            purchases.tvTermsOfService.removeLinksUnderline()
            purchases.tvTermsOfService.movementMethod = LinkMovementMethod.getInstance()
            setPurchaseSpans()
        }
    }

    /**
     * Every call first resets the views to a loaded layout, then adjusts them for the state. For
     * example, Success with an empty list hides the wrapper and shows the no-offers message, while
     * Failure keeps the reset layout and only shows a toast.
     */
    private fun renderPackages(dvpnPackagesState: DvpnPackagesState) {
        binding.purchases.pbProgress.visibility = View.GONE
        binding.purchases.clPurchasesWrapper.visibility = View.VISIBLE
        binding.purchases.tvMessage.visibility = View.GONE
        binding.purchases.rvPackages.visibility = View.VISIBLE

        if (dvpnPackagesState == DvpnPackagesState.Loading) {
            binding.purchases.pbProgress.visibility = View.VISIBLE
            binding.purchases.clPurchasesWrapper.visibility = View.GONE
            return
        }

        if (dvpnPackagesState is DvpnPackagesState.Success) {
            binding.purchases.clPurchasesWrapper.visibility =
                if (dvpnPackagesState.packages.isNotEmpty()) View.VISIBLE else View.GONE
            binding.purchases.tvMessage.visibility =
                if (dvpnPackagesState.packages.isNotEmpty()) View.GONE else View.VISIBLE

            if (dvpnPackagesState.packages.isNotEmpty()) {
                adapter.submitList(dvpnPackagesState.packages)
                // The footer uses the first package marked selected; if none is selected, the
                // footer text becomes empty.
                binding.purchases.tvFooter.text =
                    dvpnPackagesState.packages.find { it.isSelected }?.let {
                        getString(R.string.fragment_purchases_footer, it.priceString)
                    }.orEmpty()
            } else {
                binding.purchases.tvMessage.text =
                    getString(R.string.fragment_purchases_no_offers)
            }
        } else if (dvpnPackagesState == DvpnPackagesState.Failure) {
            toast(R.string.fragment_purchases_error)
        } else if (dvpnPackagesState == DvpnPackagesState.NetworkConnectionFailure) {
            toast(R.string.error_no_network_connection)
        }
    }

    private fun renderPurchaseState(purchaseState: PurchaseState) {
        when (purchaseState) {
            PurchaseState.Canceled -> {
                toast(R.string.fragment_purchase_canceled)
                hideProgress()
            }
            PurchaseState.Loading -> showProgress()
            PurchaseState.Failure -> {
                toast(R.string.fragment_purchase_failed)
                hideProgress()
            }
            PurchaseState.Success -> {
                hideProgress()
                // Profile data is refreshed before the screen is popped, so the previous screen
                // can pick up the new balance.
                profileViewModel.refreshData()
                toast(R.string.fragment_purchase_successful)
                findNavController().popBackStack()
            }
        }
    }

    private fun renderUpdatedPackage(dvpnPackageModel: DvpnPackageModel) {
        adapter.updateItem(dvpnPackageModel)
        if (dvpnPackageModel.isSelected) {
            binding.purchases.tvFooter.text =
                getString(R.string.fragment_purchases_footer, dvpnPackageModel.priceString)
        }
    }

    private fun handleRedeemCode(state: RedeemCodeState) {
        // Called first because the dialog's confirm callback showed progress before starting the
        // redeem request.
        hideProgress()
        when (state) {
            RedeemCodeState.InvalidBlockchainAddress ->
                toast(R.string.redeem_error_invalid_blockchain)
            RedeemCodeState.InvalidPromotionCode ->
                toast(R.string.redeem_error_invalid_promotion_code)
            RedeemCodeState.NetworkConnectionFailure ->
                toast(R.string.error_no_network_connection)
            RedeemCodeState.PromotionCodeNotValidForThisAccount ->
                toast(R.string.redeem_error_invalid_code_for_account)
            RedeemCodeState.PromotionCodeRequiresSolarId ->
                toast(R.string.redeem_error_requires_solar)
            RedeemCodeState.UnknownError ->
                toast(R.string.redeem_error_unknown)
            RedeemCodeState.Success -> {
                profileViewModel.refreshData()
                toast(R.string.redeem_success)
                // A successful redeem leaves through the global home action instead of popping
                // back like a purchase does.
                findNavController().navigate(DvpnPurchasesFragmentDirections.actionGlobalHomeFragment())
            }
        }
    }

    private fun setPurchaseSpans() {
        binding.apply {
            val linkText = getString(R.string.fragment_purchases_restore_purchase_text_1)
            val fullText = getString(R.string.fragment_purchases_restore_purchase, linkText)
            // Relies on linkText appearing inside the formatted string; if it does not, start is
            // -1 and setSpan throws IndexOutOfBoundsException.
            val start = fullText.indexOf(linkText)
            val end = start + linkText.length

            val spannableString = SpannableStringBuilder(fullText)
            spannableString.setSpan(productKeyClickableSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            purchases.tvRestorePurchases.text = spannableString
            // Without LinkMovementMethod, taps on the TextView never reach the span's onClick.
            purchases.tvRestorePurchases.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private val productKeyClickableSpan = object : ClickableSpan() {
        // Keeps the span's link colour from the default draw state but removes its underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            if (isProductKeyDialogShown) return
            else isProductKeyDialogShown = true

            // The first callback receives the entered code, shows progress and sends the code to
            // the profile view model; the other two only clear the flag so the link can open a new
            // dialog.
            requireContext().createProductKeyAlert(
                view as ViewGroup,
                {
                    showProgress()
                    profileViewModel.attemptRedeemCode(it)
                    isProductKeyDialogShown = false
                },
                {
                    isProductKeyDialogShown = false
                },
                {
                    isProductKeyDialogShown = false
                },
            )
        }
    }

    /**
     * Rebuilt on every call from the view model's current address, so the web view client always
     * compares against the latest value.
     */
    private fun resolvePurchaseUrl(): String? {
        val solarAddress = viewModel.blockchainAddress
        if (solarAddress == null) {
            return null
        }
        return GEM_PURCHASE_URL_FORMAT.format(solarAddress)
    }

    // Leaves the screen as soon as the web view navigates away from the purchase page
    private val webViewClient = object : WebViewClient() {
        // Only an exact string match with the purchase URL is loaded in place, by returning false.
        // Any other URL, a null request, or a missing address (which makes resolvePurchaseUrl
        // return null) pops the back stack and returns true, which cancels that load.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request?.url?.toString() == resolvePurchaseUrl()) {
                return false
            } else {
                findNavController().popBackStack()
                return true
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

        }
    }
}
