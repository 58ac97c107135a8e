/*
 * A bottom sheet lets the user pay a node for a chosen number of gigabytes and then reports how
 * the subscription went. onCreate registers three observers. The selected node fills the header
 * and wires the counter and buttons. The payment state switches between button and progress, locks
 * cancelling and shows a toast or dialog. The connection flag decides whether to ask before
 * returning home. The count countGBs multiplies the node price both for the fee shown and for the
 * amount sent to subscribe, and closing the sheet always clears the node to connect in the shared
 * node list model.
 */
package co.talrilio.dvpn.features.payment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createAlert
import co.talrilio.dvpn.core.extension.createDisconnectAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.util.generateUDVPNToTokens
import co.talrilio.dvpn.databinding.FragmentPaymentBinding
import co.talrilio.dvpn.domain.features.node.NodeData
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.features.home.HomeFragmentDirections
import co.talrilio.dvpn.features.home.IsNodeConnectedViewModel
import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import co.talrilio.dvpn.features.nodes.NodeListViewModel
import com.blongho.country_data.World
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PaymentFragment : BottomSheetDialogFragment() {

    val viewModel: PaymentViewModel by inject()
    /**
     * Scoped to the activity, so this screen sees the same node list and selection instances as
     * the screens that opened it.
     */
    private val nodeListViewModel: NodeListViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private val selectedNodeViewModel: SelectedNodeViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private val isNodeConnectedViewModel: IsNodeConnectedViewModel by inject()

    private var _binding: FragmentPaymentBinding? = null
    private val binding get() = _binding!!

    /**
     * Node price parsed from defaultPrice; it stays 0 when parsing fails, and a 0 here blocks
     * subscribing.
     */
    private var originalNodePrice: Int = 0
    /**
     * Rounded token equivalent of one gigabyte, used only for the fee text.
     */
    private var originalNodePriceInTokens: Int = 0

    // Individual node data
    lateinit var argNodeId: String
    lateinit var argNodePrice: String

    private var toast: Toast? = null
    /**
     * Keeps repeated NotEnoughTokens states from stacking several alerts.
     */
    private var isNoTokensDialogShown: Boolean = false

    /**
     * Gigabytes to buy; the minus handler keeps it at 1 or more.
     */
    private var countGBs = 1
    private var coinDenom = "udvpn"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.subscriptionResultState, ::renderSubscriptionResult)
        observe(selectedNodeViewModel.paymentSelectedNode, ::renderSelectedNode)
        observe(isNodeConnectedViewModel.isNodeConnected, ::isNodeConnected)
    }

    /**
     * Runs on each emission of the connection flag, including the one a successful subscription
     * triggers in renderSubscriptionResult.
     */
    private fun isNodeConnected(isConnected: Boolean) {
        // if already connected, ask before disconnecting, else navigate home
        if (isConnected) {
            // Confirming returns to home and closes the sheet; declining puts back the node that
            // was selected before.
            createDisconnectAlert(
                requireContext(),
                {
                    // Pops down to homeFragment but keeps it on the stack (inclusive is false).
                    findNavController().popBackStack(R.id.homeFragment, false)
                    dismiss()
                },
                { selectedNodeViewModel.restoreSelectedNode() }
            )
        } else {
            findNavController().popBackStack(R.id.homeFragment, false)
            dismiss()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The sheet is forced open and cannot be dragged, so it can only be closed by the
            // cancel button, back or an outside tap, which setDismiss controls.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs whether or not the payment succeeded, so no node stays queued for connection after
        // the sheet closes.
        nodeListViewModel.setConnectNode(null)
    }

    private fun renderSelectedNode(nodeData: NodeData?) {
        // A null selection leaves nothing to pay for, so the sheet reports a generic error and
        // closes.
        if (nodeData == null) {
            showToast(getString(R.string.error_generic))
            dismiss()
        } else {
            // Other node types are ignored: the header stays empty and no click listeners are set.
            if (nodeData.nodeType == NodeData.NodeType.DVPN) {
                initSubscription(nodeData as DvpnNodeData)
                initView()
            }
        }
    }

    private fun initSubscription(nodeData: DvpnNodeData) {
        // A price that is not a valid integer becomes 0 instead of crashing.
        originalNodePrice = try {
            nodeData.node.defaultPrice.toInt()
        } catch (exception: NumberFormatException) {
            0
        }
        // The token amount is rounded to a whole number, so the fee text can differ slightly from
        // the exact amount charged.
        originalNodePriceInTokens = generateUDVPNToTokens(originalNodePrice.toDouble()).roundToInt()
        argNodeId = nodeData.node.blockchainAddress
        argNodePrice = nodeData.node.defaultPrice.toString()

        // Load country flag
        Glide.with(binding.ivCountryFlag.context)
            .load(World.getFlagOf(nodeData.node.locationCountryCode))
            .circleCrop()
            .placeholder(R.color.east_bay)
            .into(binding.ivCountryFlag)

        binding.tvNodeMoniker.text = nodeData.node.moniker
        binding.tvNodeAddress.text = nodeData.node.blockchainAddress

        // The source label depends only on the node's trusted flag.
        binding.tvNodeSource.text = if (nodeData.node.isTrusted)
            getString(R.string.node_trusted) else getString(R.string.node_community)
    }

    private fun initView() {
        binding.apply {
            // Click events
            btnCancel.setOnClickListener { dismiss() }
            // Draws the starting state (1 GB and its fee) before any click.
            updateCounterView()
            counter.tvCounterPlus.setOnClickListener {
                countGBs++
                updateCounterView()
            }
            counter.tvCounterMinus.setOnClickListener {
                // Pressing minus at 1 does nothing, so the count never drops below one.
                if (countGBs == 1) return@setOnClickListener
                countGBs--
                updateCounterView()
            }
            btnSubscribe.setOnClickListener {
                // A zero price, whether real or from a failed parse, shows a generic error instead
                // of sending a free subscription.
                if (originalNodePrice == 0) {
                    showToast(getString(R.string.error_generic))
                } else {
                    // The multiplication is done in Long: a price of 5000000 times 500 GB gives
                    // 2500000000, which is past Int's maximum.
                    val gigaBytePrice = originalNodePrice.toLong() * countGBs
                    viewModel.subscribe(argNodeId, gigaBytePrice.toString(), coinDenom)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCounterView() {
        binding.counter.tvGBCounter.text = "$countGBs"
        // The fee is the rounded per-GB token amount times the count, e.g. 3 tokens × 4 GB shows
        // 12.
        binding.tvProviderFee.text = getString(
            R.string.node_provider_fee,
            originalNodePriceInTokens * countGBs
        )
    }

    private fun renderSubscriptionResult(state: PaymentState) {
        // While loading, the sheet cannot be cancelled and the subscribe button is swapped for the
        // progress view, which prevents double submits.
        setDismiss(state != PaymentState.Loading)
        binding.btnSubscribe.visibility = if (state != PaymentState.Loading) View.VISIBLE else View.GONE
        binding.llProgress.visibility = if (state != PaymentState.Loading) View.GONE else View.VISIBLE

        when (state) {
            is PaymentState.Success -> {
                showToast(getString(R.string.fragment_payment_subscribed))
                // Selects the newly subscribed node, then pushes the last connected node type into
                // the connection model; its emission reaches isNodeConnected, which closes the
                // sheet.
                selectedNodeViewModel.selectNode(state.subscribedNode)
                isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
            }
            PaymentState.GeneralFailure -> showToast(getString(R.string.error_generic))
            PaymentState.FailedToGetBalances -> showToast(
                getString(R.string.fragment_payment_failed_to_fetch_balances)
            )
            PaymentState.SigningFailed -> showToast(
                getString(R.string.fragment_payment_signing_failed)
            )
            PaymentState.SubscriptionSyncingFailed -> showToast(
                getString(R.string.fragment_payment_subscription_syncing_failed)
            )
            PaymentState.SubscribingUnavailable -> showToast(
                getString(R.string.fragment_payment_subscribing_unavailable)
            )
            // Only this failure opens a dialog; every other failure just shows a toast.
            PaymentState.NotEnoughTokens -> showNoTokensDialog()
            PaymentState.Loading -> {
            }
            else -> {
            }
        }
    }

    private fun showNoTokensDialog() {
        if (isNoTokensDialogShown) return // Check if dialog is already shown

        isNoTokensDialogShown = true

        // The first action opens the profile and closes the sheet, the second only closes it, and
        // the third only clears the flag. Each path resets isNoTokensDialogShown so the alert can
        // appear again.
        createAlert(
            requireContext(),
            R.string.dialog_no_gems_title,
            R.string.dialog_no_gems_subscribe_subtitle,
            {
                isNoTokensDialogShown = false
                findNavController().navigate(HomeFragmentDirections.actionGlobalProfileFragment())
                dismiss()
            },
            {
                isNoTokensDialogShown = false
                dismiss()
            },
            { isNoTokensDialogShown = false }
        )
    }

    private fun setDismiss(allow: Boolean) {
        // isCancelable governs back presses and outside taps, and the button state covers the
        // cancel button, so both paths are locked together.
        isCancelable = allow
        binding.btnCancel.isEnabled = allow
    }

    private fun showToast(text: String?) {
        // Cancelling the previous toast makes a new message replace the old one instead of
        // queueing behind it.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG)
        toast?.show()
    }
}
