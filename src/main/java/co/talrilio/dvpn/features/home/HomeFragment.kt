/*
 * Drives the home screen. It paints the chosen node's card, the connect toggle, the bandwidth
 * figures, the stealth subscription panel and the toolbar's account details from LiveData exposed
 * by four view models. In onCreate it subscribes to the DVPN, stealth and selected-node view
 * models with the fragment itself as owner, while the profile view model is observed per view in
 * onViewCreated. The selected-node state decides which render path runs, DVPN or stealth, and each
 * path hands its node back to the matching view model. A connect click starts ConnectSelectedNode
 * with this fragment, the two permission launchers turn a permission result into connect or
 * disconnect, and failures from either view model end in handleFailure as a message, the payment
 * sheet or a guarded dialog.
 */
package co.talrilio.dvpn.features.home

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.toSpannable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createAlert
import co.talrilio.dvpn.core.extension.failure
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.util.convertToStringRepresentation
import co.talrilio.dvpn.core.platform.util.getRevenueCatUserId
import co.talrilio.dvpn.databinding.FragmentHomeBinding
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.extension.capitalized
import co.talrilio.dvpn.domain.features.node.NodeData
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData
import co.talrilio.dvpn.features.home.model.StealthNodeModel
import co.talrilio.dvpn.features.home.state.CancelNodeSubscriptionState
import co.talrilio.dvpn.features.home.state.ConnectionState
import co.talrilio.dvpn.features.home.state.SelectedNodeState
import co.talrilio.dvpn.features.home.state.StealthSubscriptionState
import co.talrilio.dvpn.features.home.state.SubscriptionState
import co.talrilio.dvpn.features.home.state.VpnToggleState
import co.talrilio.dvpn.features.payment.PaymentFragment
import co.talrilio.dvpn.features.profile.ProfileViewModel
import co.talrilio.dvpn.features.profile.state.AccountBalanceState
import co.talrilio.dvpn.features.profile.state.AccountState
import co.talrilio.dvpn.features.profile.state.ProfileState
import com.bumptech.glide.Glide
import com.blongho.country_data.World
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Every render method goes through binding, so calling one while no view exists throws. LiveData
 * delivers only while its owner is at least started, and the view exists by then, which lets the
 * observers registered in onCreate touch binding.
 */
class HomeFragment : BaseFragment() {

    /**
     * Taken straight from Koin with inject, not through a view-model store, so the lifetime of
     * these instances follows their Koin definitions and not this fragment.
     */
    internal val dvpnViewModel by inject<DvpnViewModel>()
    internal val stealthViewModel by inject<StealthViewModel>()
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for these gets the
     * same instance and sees the same selected-node and profile state.
     */
    private val profileViewModel by sharedViewModel<ProfileViewModel>()
    private val selectedNodeViewModel by sharedViewModel<SelectedNodeViewModel>()

    private var _binding: FragmentHomeBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException from the !! operator.
     */
    internal val binding get() = _binding!!

    /**
     * Each flag stays true while its dialog is on screen, so repeated failures of the same kind do
     * not stack copies. Every exit path of the dialog (action, cancel, dismiss) sets it back to
     * false.
     */
    private var isNoTokensDialogShown = false
    private var isNodeConfigurationErrorDialogShown = false
    private var isNodeServiceUnavailableErrorDialogShown = false

    /**
     * Handles the click on the checkable connect button. It does nothing when the fragment is
     * detached from its activity or when the selected-node state is missing or not yet loaded.
     */
    private val onConnectClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            activity?.let { activity ->
                val selectedNodeState = selectedNodeViewModel.selectedNodeState.value
                if (selectedNodeState == null || selectedNodeState !is SelectedNodeState.LoadedSelectedNode) return
                // A loaded state may still hold a null node, and then the click is ignored. The
                // coroutine below runs in the activity's lifecycleScope, so it is cancelled with
                // the activity and not with this fragment's view. ConnectSelectedNode is built
                // from the node and this fragment and then invoked with the coroutine scope.
                val selectedNode = selectedNodeState.selectedNode ?: return
                // The toggle's checked state, flipped by this click, says whether to connect or disconnect.
                activity.lifecycleScope.launch { ConnectSelectedNode(selectedNode, this@HomeFragment)(this) }
            }
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. RESULT_OK connects the DVPN view model; any other result code, a
     * cancel included, disconnects it.
     */
    internal val dvpnPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        permissionResultConnect(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * Same contract for the stealth view model: RESULT_OK connects, and every other result code
     * disconnects.
     */
    internal val stealthPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        stealthPermissionResultConnect(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * These observers use the fragment as owner, so they are added once per fragment instance and
     * survive view recreation. Both view models feed the same renderLoading, handleLastConnected
     * and uiHasFullyLoaded, so whichever posts last decides the spinner and the last-connected
     * record.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(this, dvpnViewModel.ipState, ::renderIpState)
        observe(this, dvpnViewModel.vpnToggleState, ::renderToggleState)
        observe(this, dvpnViewModel.isLoading, ::renderLoading)
        observe(this, dvpnViewModel.subscriptionState, ::renderSubscriptionState)
        observe(this, dvpnViewModel.cancelSubscriptionState, ::handleCancelSubscriptionState)
        observe(this, dvpnViewModel.connectionToggleState, ::handleLastConnected)
        observe(this, dvpnViewModel.uiFullyLoaded, ::uiHasFullyLoaded)
        failure(this, dvpnViewModel.failure, ::handleFailure)

        observe(this, stealthViewModel.homeState, ::renderStealthNode)
        observe(this, stealthViewModel.connectionState, ::renderStealthConnectionState)
        observe(this, stealthViewModel.isLoading, ::renderLoading)
        observe(this, stealthViewModel.subscriptionState, ::handleSubscription)
        observe(this, stealthViewModel.connectionToggleState, ::handleLastConnected)
        observe(this, stealthViewModel.uiFullyLoaded, ::uiHasFullyLoaded)
        failure(this, stealthViewModel.failure, ::handleFailure)

        // Every selected-node change goes through renderSelectedNodeState, which picks the empty,
        // loading or loaded UI.
        observe(this, selectedNodeViewModel.selectedNodeState, ::renderSelectedNodeState)

        // resolve which node is currently selected
        selectedNodeViewModel.resolveNodeSelection()
    }

    /**
     * Expired and not-found both paint the unsubscribed panel with no expiry. A Success alone is
     * not enough: isActive decides, so an inactive subscription still renders as unsubscribed.
     */
    internal fun handleSubscription(stealthSubscriptionState: StealthSubscriptionState) {
        when (stealthSubscriptionState) {
            StealthSubscriptionState.SubscriptionExpired,
            StealthSubscriptionState.SubscriptionNotFound -> {
                renderStealthSubscription(isSubscribed = false, isInApp = false)
            }
            is StealthSubscriptionState.Success -> {
                val subscription = stealthSubscriptionState.subscription
                val isSubscribed = subscription.isActive
                // An in-app subscription later shows a fixed subtitle instead of a day count, so
                // expiresAt matters only when this is false.
                val isInApp = subscription.isInAppSubscription()
                val expiresAt = subscription.expiresAt
                renderStealthSubscription(isSubscribed, isInApp, expiresAt)
            }
        }
    }

    /**
     * Only a success resolves the selection again, so the selected-node state is rebuilt after the
     * cancel. A failure only shows its message.
     */
    internal fun handleCancelSubscriptionState(state: CancelNodeSubscriptionState) {
        when (state) {
            CancelNodeSubscriptionState.Failure -> notify(R.string.cancel_subscription_failure)
            CancelNodeSubscriptionState.Success -> {
                notify(R.string.cancel_subscription_success)
                selectedNodeViewModel.resolveNodeSelection()
            }
        }
    }

    /**
     * true marks the currently selected node as the last connected one, and false clears that
     * record. uiHasFullyLoaded later compares this record with the selection to decide whether to
     * disconnect.
     */
    internal fun handleLastConnected(connectionState: Boolean) {
        if (connectionState) selectedNodeViewModel.makeSelectedNodeLastConnectedNode()
        else selectedNodeViewModel.clearLastConnectedNode()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The profile observers use viewLifecycleOwner, so they are removed with the view and added
     * again for each new view, unlike the fragment-scoped observers from onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe(viewLifecycleOwner, profileViewModel.accountState, ::renderAccount)
        observe(viewLifecycleOwner, profileViewModel.balanceState, ::renderBalance)
        observe(viewLifecycleOwner, profileViewModel.profileState, ::renderProfile)
    }

    /**
     * The selected-node observer from onCreate has already seen the current value, and LiveData
     * does not resend an unchanged value to the same observer. Without this direct render, a view
     * recreated after navigating back would keep its layout defaults.
     */
    override fun onStart() {
        super.onStart()
        val selectedNodeState = selectedNodeViewModel.selectedNodeState.value
        if (selectedNodeState != null) {
            renderSelectedNodeState(selectedNodeState)
        } else {
            Timber.d("there is no selected state")
        }
    }

    private fun initView() {
        // Toolbar icons open the profile and settings screens through the generated Safe Args
        // directions.
        binding.toolbar.ivProfile.setOnClickListener {
            val action = HomeFragmentDirections.actionHomeFragmentToProfileFragment()
            findNavController().navigate(action)
        }

        binding.toolbar.ivSettings.setOnClickListener {
            val action = HomeFragmentDirections.actionHomeFragmentToSettingsFragment()
            findNavController().navigate(action)
        }

        // Routes by the selected node's type: STEALTH opens the stealth country list, and DVPN or
        // no selection opens the node selection list.
        binding.homeNode.btnSwitch.setOnClickListener {
            val selectedNodeType = selectedNodeViewModel.selectedNodeType
            if (selectedNodeType == NodeData.NodeType.STEALTH) {
                val action = HomeFragmentDirections.actionHomeFragmentToStealthCountriesFragment()
                findNavController().navigate(action)
            } else {
                val action = HomeFragmentDirections.actionHomeFragmentToNodeSelectionFragment()
                findNavController().navigate(action)
            }
        }

        // The click listener starts a connect or disconnect; the checked-change listener only
        // restyles the button. The latter fires whenever isChecked changes, including writes from
        // renderToggleState and renderStealthConnectionState, and those writes do not run the
        // click listener.
        binding.btnConnect.setOnClickListener(onConnectClickListener)
        binding.btnConnect.addOnCheckedChangeListener { connectButton, _ ->
            handleBtnConnectToggle(connectButton)
        }

        // Both of these buttons navigate only; neither touches the view models.
        binding.btnRenewStealth.setOnClickListener {
            val action = HomeFragmentDirections.actionHomeFragmentToStealthCountriesFragment()
            findNavController().navigate(action)
        }

        binding.btnSwitchToDVPN.setOnClickListener {
            val action = HomeFragmentDirections.actionHomeFragmentToNodeSelectionFragment()
            findNavController().navigate(action)
        }
    }

    /**
     * Checked means connected: the button reads Disconnect on athens_gray with dusty_gray text.
     * Unchecked, it turns green_lantern with white text, and its label follows selectedNodeType,
     * falling back to a plain Connect when no type is known. nodeLoadedState also calls this
     * directly, so the label follows a newly chosen node type even when the checked state does not
     * change.
     */
    private fun handleBtnConnectToggle(connectButton: MaterialButton) {
        if (connectButton.isChecked) {
            connectButton.text = getString(R.string.disconnect)
            connectButton.backgroundTintList =
                ContextCompat.getColorStateList(connectButton.context, R.color.athens_gray)
            connectButton.setTextColor(
                ContextCompat.getColor(
                    connectButton.context,
                    R.color.dusty_gray
                )
            )
        } else {
            connectButton.text = when (selectedNodeViewModel.selectedNodeType) {
                null -> getString(R.string.connect)
                NodeData.NodeType.DVPN -> getString(R.string.connect_to_dvpn)
                NodeData.NodeType.STEALTH -> getString(R.string.connect_to_stealth)
            }
            connectButton.backgroundTintList =
                ContextCompat.getColorStateList(connectButton.context, R.color.green_lantern)
            connectButton.setTextColor(ContextCompat.getColor(connectButton.context, R.color.white))
        }
    }

    /**
     * Shows the DVPN stats panel, hands the node to dvpnViewModel and fills the card. Bandwidth
     * text is expected as a number and a unit split by one space: for "12.5 MB", tvDownload gets
     * "12.5" and the label gets "MBps", lowercased to "mbps" before capitalized() runs. A null
     * formatted value leaves the previous text in place.
     */
    private fun renderDvpnNode(nodeModel: DvpnNodeData) {
        toggleVpnUI(nodeModel.nodeType)

        dvpnViewModel.setNode(nodeModel)

        binding.stats.apply {
            // download
            convertToStringRepresentation(nodeModel.node.bandwidthDownload)?.let { download ->
                val bandwidthArray = download.split(" ")
                tvDownload.text = bandwidthArray[0]
                tvDownloadSpeedLabel.text =
                    "${bandwidthArray[1]}ps".lowercase(Locale.ROOT).capitalized()
            }

            // upload
            convertToStringRepresentation(nodeModel.node.bandwidthUpload)?.let { upload ->
                val bandwidthArray = upload.split(" ")
                tvUpload.text = bandwidthArray[0]
                tvUploadSpeedLabel.text =
                    "${bandwidthArray[1]}ps".lowercase(Locale.ROOT).capitalized()
            }
        }

        binding.homeNode.apply {
            tvNodeName.text = nodeModel.node.moniker

            // Glide loads the flag drawable that World returns for the node's country code,
            // cropped to a circle, with the east_bay colour shown until it is ready.
            Glide.with(vwCountry.ivCountryFlag.context)
                .load(World.getFlagOf(nodeModel.node.locationCountryCode))
                .circleCrop()
                .placeholder(R.color.east_bay)
                .into(vwCountry.ivCountryFlag)

            // Address, source and separator are made visible again because noNodeSelectedState
            // hides them.
            tvNodeAddress.text = nodeModel.node.blockchainAddress
            tvNodeAddress.visibility = View.VISIBLE
            tvNodeSource.visibility = View.VISIBLE
            tvSeparator.visibility = View.VISIBLE

            // isTrusted picks both the source label and the verified badge, so the two always
            // agree for a DVPN node.
            tvNodeSource.text = if (nodeModel.node.isTrusted) {
                getString(R.string.trusted)
            } else {
                getString(R.string.community)
            }

            vwCountry.ivVerified.visibility =
                if (nodeModel.node.isTrusted) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only passes the node to stealthViewModel; nodeLoadedState and nodeLoadingState reach this
     * overload through their casts. The stealth card is drawn by the StealthNodeModel overload
     * below.
     */
    internal fun renderStealthNode(stealthNodeData: StealthNodeData) {
        stealthViewModel.setNode(stealthNodeData)
    }

    /**
     * For a given type, exactly one of the stats panel and the stealth subscription panel is
     * visible. INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
     */
    private fun toggleVpnUI(nodeType: NodeData.NodeType) {
        binding.stats.root.visibility = when (nodeType) {
            NodeData.NodeType.DVPN -> View.VISIBLE
            else -> View.INVISIBLE
        }
        binding.stealthSubscription.root.visibility = when (nodeType) {
            NodeData.NodeType.STEALTH -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    /**
     * Setting isChecked fires the checked-change listener, so the button label and colours follow
     * the connection without starting a new connect. A null ipAddress hides the address line;
     * otherwise the IP replaces whatever address was shown. The green and red maps are always
     * opposite.
     */
    internal fun renderStealthConnectionState(connectionState: ConnectionState) {
        binding.btnConnect.isChecked = connectionState.isConnected
        binding.homeNode.apply {
            connectionState.ipAddress?.let { ipAddress ->
                tvNodeAddress.text = ipAddress
                tvNodeAddress.visibility = View.VISIBLE
            } ?: run {
                tvNodeAddress.visibility = View.INVISIBLE
            }
        }

        binding.mapGreen.root.visibility =
            if (connectionState.isConnected) View.VISIBLE else View.GONE
        binding.mapRed.root.visibility =
            if (!connectionState.isConnected) View.VISIBLE else View.GONE
    }

    /**
     * Draws the card for a stealth node. The address line is left to renderStealthConnectionState,
     * and the verified badge is shown for every stealth node.
     */
    internal fun renderStealthNode(stealthNodeModel: StealthNodeModel) {
        toggleVpnUI(NodeData.NodeType.STEALTH)

        binding.homeNode.apply {
            tvNodeName.text = stealthNodeModel.node.stealthClientNode.name

            Glide.with(vwCountry.ivCountryFlag.context)
                .load(World.getFlagOf(stealthNodeModel.node.stealthClientNode.countryCode))
                .circleCrop()
                .placeholder(R.color.east_bay)
                .into(vwCountry.ivCountryFlag)

            tvNodeSource.text = getString(R.string.stealth_vpn)
            tvNodeSource.visibility = View.VISIBLE
            tvSeparator.visibility = View.VISIBLE
            vwCountry.ivVerified.visibility = View.VISIBLE
        }
    }

    /**
     * The action panel shows only when there is no subscription. Both branches set the card
     * shadow, the icon tint, the status text and its colour, and the subtitle, so switching
     * between states never leaves colours from the other one.
     */
    private fun renderStealthSubscription(
        isSubscribed: Boolean,
        isInApp: Boolean,
        expiresAt: String? = null
    ) {
        binding.subscriptionActionPanel.visibility = if (!isSubscribed) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.stealthSubscription.apply {
            if (isSubscribed) {
                // outlineAmbientShadowColor and outlineSpotShadowColor exist only from API 28, so
                // older devices keep their default shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cvSubscription.outlineAmbientShadowColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.green_lantern
                    )
                    cvSubscription.outlineSpotShadowColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.green_lantern
                    )
                }

                ivStealth.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_lantern
                    ), PorterDuff.Mode.SRC_IN
                )

                tvStealthVpnStatus.text = getString(R.string.stealth_enabled)
                tvStealthVpnStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_lantern
                    )
                )

                // In-app subscriptions show a fixed subtitle, so expiresAt is never parsed for
                // them.
                tvStealthVpnSubtitle.text = if (isInApp) {
                    getString(R.string.stealth_subscribed_inapp)
                } else {
                    // A started day counts as a whole one: an expiry 36 hours away gives 2, and one
                    // 20 hours away gives 1. A missing expiresAt becomes -1 and shows as expired.
                    val daysLeft = expiresAt?.let {
                        subscriptionExpirationDays(it)
                    } ?: -1L
                    if (daysLeft > 0) {
                        getString(R.string.stealth_subscribed_days_left, daysLeft)
                    } else {
                        // no days left or no expiration date
                        getString(R.string.stealth_subscription_expired)
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cvSubscription.outlineAmbientShadowColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.fiery_red
                    )
                    cvSubscription.outlineSpotShadowColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.fiery_red
                    )
                }

                ivStealth.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.fiery_red
                    ), PorterDuff.Mode.SRC_IN
                )

                // The unsubscribed branch shows the same expired status and renew prompt whether
                // the subscription expired or was never found.
                tvStealthVpnStatus.text = getString(R.string.stealth_subscription_expired)
                tvStealthVpnStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )

                tvStealthVpnSubtitle.text = getString(R.string.stealth_subscription_renew_prompt)
            }
        }
    }

    private fun subscriptionExpirationDays(expiresAt: String): Long {
        // Instant.parse accepts only an ISO-8601 instant in UTC ending in 'Z'. Any other format
        // throws DateTimeParseException, which nothing here catches. Days are rounded up, and the
        // result is 0 or less once the expiry has passed.
        return ChronoUnit.DAYS.between(Instant.now(), Instant.parse(expiresAt).plus(1, ChronoUnit.DAYS).minusNanos(1))
    }

    /**
     * Called both by the selected-node observer and from onStart. Empty shows the placeholder
     * card, Loading shows the spinner with any node already known, and LoadedSelectedNode brings
     * back an enabled connect button.
     */
    internal fun renderSelectedNodeState(selectedNodeState: SelectedNodeState) {
        when (selectedNodeState) {
            SelectedNodeState.EmptyState -> noNodeSelectedState()
            is SelectedNodeState.Loading -> nodeLoadingState(selectedNodeState.selectedNode)
            is SelectedNodeState.LoadedSelectedNode -> nodeLoadedState(
                selectedNodeState.selectedNode,
                selectedNodeState.lastConnectedNode
            )
        }
    }

    /**
     * The casts depend on nodeType matching the concrete class: a DVPN type must come with
     * DvpnNodeData and a STEALTH type with StealthNodeData, or a ClassCastException follows. A
     * null node leaves the card as it was, and only the button and spinner change.
     */
    private fun nodeLoadedState(selectedNode: NodeData?, lastConnectedNode: NodeData?) {
        handleBtnConnectToggle(binding.btnConnect)
        binding.btnConnect.visibility = View.VISIBLE
        binding.btnConnect.isEnabled = true
        binding.pbProgress.visibility = View.GONE

        if (selectedNode?.nodeType == NodeData.NodeType.DVPN) {
            (selectedNode as DvpnNodeData).let(::renderDvpnNode)
        } else if (selectedNode?.nodeType == NodeData.NodeType.STEALTH) {
            (selectedNode as StealthNodeData).let(::renderStealthNode)
        }
    }

    /**
     * The button is hidden, not disabled, while the spinner runs. The node is drawn early when the
     * loading state already carries one.
     */
    private fun nodeLoadingState(selectedNode: NodeData?) {
        binding.btnConnect.visibility = View.INVISIBLE
        binding.pbProgress.visibility = View.VISIBLE

        if (selectedNode != null) {
            if (selectedNode.nodeType == NodeData.NodeType.DVPN) {
                (selectedNode as DvpnNodeData).let(::renderDvpnNode)
            } else if (selectedNode.nodeType == NodeData.NodeType.STEALTH) {
                (selectedNode as StealthNodeData).let(::renderStealthNode)
            }
        }
    }

    /**
     * Disabling as well as hiding the button keeps a click from reaching the connect listener with
     * no node. The stats and stealth panels keep whatever visibility they last had.
     */
    private fun noNodeSelectedState() {
        binding.btnConnect.visibility = View.INVISIBLE
        binding.btnConnect.isEnabled = false
        binding.pbProgress.visibility = View.GONE
        binding.homeNode.apply {
            vwCountry.ivCountryFlag.setImageResource(R.drawable.ic_shield_placeholder)
            tvNodeName.text = getString(R.string.select_a_node_to_connect)
            tvNodeSource.visibility = View.INVISIBLE
            tvSeparator.visibility = View.INVISIBLE
            tvNodeAddress.visibility = View.INVISIBLE
        }
    }

    /**
     * Same split as the rates but without the "ps" suffix, since this is an amount: "3.2 GB" gives
     * "3.2" and "GB". A null formatted value leaves the previous figures.
     */
    internal fun renderSubscriptionState(subscriptionState: SubscriptionState) {
        binding.stats.apply {
            convertToStringRepresentation(subscriptionState.bandwidthLeft)?.let { left ->
                val bandwidthArray = left.split(" ")
                tvBandwidth.text = bandwidthArray[0]
                tvBandwidthLabel.text = bandwidthArray[1]
            }
        }
    }

    /**
     * A connected state records the selected node as last connected. A disconnected one leaves
     * that record alone; clearing it is done by handleLastConnected.
     */
    internal fun renderIpState(connectionState: ConnectionState) {
        if (connectionState.isConnected) {
            selectedNodeViewModel.makeSelectedNodeLastConnectedNode()
        }

        binding.apply {
            mapGreen.root.visibility = if (connectionState.isConnected) View.VISIBLE else View.GONE
            mapRed.root.visibility = if (!connectionState.isConnected) View.VISIBLE else View.GONE

            // Connected: icons and unit labels in pear_perfume, numbers in green_lantern.
            // Disconnected: all nine views in cerebral_grey.
            if (connectionState.isConnected) {
                stats.ivUpload.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.pear_perfume)
                )
                stats.tvUpload.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.green_lantern)
                )
                stats.tvUploadSpeedLabel.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.pear_perfume)
                )

                stats.ivBandwidth.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.pear_perfume)
                )
                stats.tvBandwidth.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.green_lantern)
                )
                stats.tvBandwidthLabel.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.pear_perfume)
                )

                stats.ivDownload.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.pear_perfume)
                )
                stats.tvDownload.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.green_lantern)
                )
                stats.tvDownloadSpeedLabel.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.pear_perfume)
                )
            } else {
                stats.ivUpload.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )
                stats.tvUpload.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )
                stats.tvUploadSpeedLabel.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )

                stats.ivBandwidth.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )
                stats.tvBandwidth.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )
                stats.tvBandwidthLabel.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )

                stats.ivDownload.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )
                stats.tvDownload.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )
                stats.tvDownloadSpeedLabel.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.cerebral_grey)
                )
            }
        }
    }

    /**
     * Resets the username to anonymous on every account update, so if this arrives after a profile
     * success, it overwrites the email that renderProfile set. The wallet line shows the account
     * address.
     */
    internal fun renderAccount(accountState: AccountState) {
        binding.toolbar.tvUsername.text = getString(R.string.user_anonymous)
        binding.toolbar.tvWallet.text = accountState.address
    }

    /**
     * A null balance shows the initial_value string; otherwise the balance text is shown in bold.
     */
    internal fun renderBalance(state: AccountBalanceState) {
        binding.tvBalance.text = state.balance?.let {
            SpannableStringBuilder().apply {
                bold { append(it) }
            }.toSpannable()
        } ?: getString(R.string.initial_value)
    }

    /**
     * Failures only show a toast and leave the toolbar as it is. A profile without an email, or no
     * profile at all, shows as anonymous.
     */
    internal fun renderProfile(profileState: ProfileState) {
        when (profileState) {
            ProfileState.Failure -> toast(R.string.fragment_profile_error)
            ProfileState.NetworkConnectionFailure -> {
                toast(R.string.error_no_network_connection)
            }
            is ProfileState.Success -> {
                binding.toolbar.tvUsername.text =
                    profileState.profileData.profile?.email ?: getString(R.string.user_anonymous)
            }
        }
    }

    /**
     * Receives failures from both the DVPN and stealth view models, and hides the progress
     * indicator first so it does not stay up after an error. Quota failures show a message and
     * then open the payment sheet, an unsubscribed node opens it with no message, and three
     * failures open dialogs instead of a message. Anything unmatched falls to the generic error.
     */
    internal fun handleFailure(failure: Failure) {
        hideProgress()
        when (failure) {
            is Failure.NetworkConnection -> notify(R.string.error_no_network_connection)
            is Failure.ServerError -> notify(R.string.error_server)
            is DvpnViewModel.DvpnConnectFailure.NodeNotSelectedFailure -> {
                notify(R.string.node_not_selected)
            }
            is DvpnViewModel.DvpnConnectFailure.NodeNotSubscribedFailure -> openPayment()
            is DvpnViewModel.DvpnConnectFailure.WalletInsufficientFundsFailure -> {
                showNoDvpnTokensDialog()
            }
            is DvpnViewModel.DvpnConnectFailure.VpnProfileNodeConfigurationFailure -> {
                showNodeConfigurationErrorDialog()
            }
            is DvpnViewModel.DvpnConnectFailure.VpnProfileNodeServiceUnavailableFailure -> {
                showNodeServiceUnavailableErrorDialog()
            }
            is DvpnViewModel.DvpnConnectFailure.VpnProfileSessionFailure -> {
                notify(R.string.error_connect_to_dvpn_session)
            }
            is DvpnViewModel.DvpnConnectFailure.NodeOutOfQuotaFailure,
            is DvpnViewModel.DvpnConnectFailure.VpnProfileNoQuotaFailure -> {
                notify(R.string.error_connect_to_dvpn_out_of_quota)
                openPayment()
            }
            is DvpnViewModel.DvpnConnectFailure.VpnProfileQuotaExceededFailure -> {
                notify(R.string.error_connect_to_dvpn_quota_exceeded)
                openPayment()
            }
            is DvpnViewModel.DvpnConnectFailure.VpnProfileMaximumPeerReachedFailure -> {
                notify(R.string.error_connect_to_dvpn_maximum_peer_reached)
            }
            is DvpnViewModel.DvpnConnectFailure.NetworkConnectionFailure -> {
                notify(R.string.error_connect_to_dvpn_server_unreachable)
            }
            is StealthViewModel.HomeFailure.StealthServerUnreachable -> {
                notify(R.string.error_connect_to_stealth_server_unreachable)
            }
            is StealthViewModel.HomeFailure.StealthVpnStartFailure -> {
                notify(R.string.error_connect_to_stealth_vpn_start_failure)
            }
            else -> notify(R.string.error_generic)
        }
    }

    /**
     * Shows PaymentFragment as a dialog on the parent fragment manager, tagged with its class
     * name.
     */
    private fun openPayment() {
        PaymentFragment().show(parentFragmentManager, PaymentFragment::class.java.name)
    }

    /**
     * Bridges the DVPN launcher result to dvpnViewModel: true connects, false disconnects.
     */
    internal fun permissionResultConnect(connect: Boolean) {
        if (connect) {
            dvpnViewModel.connect()
        } else {
            dvpnViewModel.disconnect()
        }
    }

    /**
     * The stealth counterpart of permissionResultConnect, driven by stealthPermissionLauncher.
     */
    internal fun stealthPermissionResultConnect(connect: Boolean) {
        if (connect) {
            stealthViewModel.connect()
        } else {
            stealthViewModel.disconnect()
        }
    }

    /**
     * The binding is dropped before super so the destroyed view hierarchy is not kept reachable.
     * Any render call after this point throws through binding.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Only sets the checked state. The checked-change listener restyles the button, and the click
     * listener does not run, so no connect starts from here.
     */
    internal fun renderToggleState(vpnToggleState: VpnToggleState) {
        binding.btnConnect.isChecked = vpnToggleState.isEnabled
    }

    /**
     * Shared by both view models, so the last value posted by either one wins.
     */
    internal fun renderLoading(isLoading: Boolean) {
        if (isLoading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * Passes the id from getRevenueCatUserId to dvpnViewModel on every resume, including returns
     * from other screens.
     */
    override fun onResume() {
        super.onResume()
        dvpnViewModel.setWallet(getRevenueCatUserId())
    }

    /**
     * Reads the selected-node state at call time; a missing or non-loaded state does nothing.
     * Nodes are compared with !=, which uses equals. Example: if the last connected node is DVPN
     * node A and the selected node is stealth node B, they differ and dvpnViewModel.disconnect()
     * runs. If the last connected node is a stealth node, its stealthClientNode.id goes to
     * attemptDisconnect.
     */
    internal fun uiHasFullyLoaded(isFullyLoaded: Boolean) {
        // once ui has fully loaded, check if a node was switched: if the selected node
        // is other than the last connected one, the last connected node gets disconnected.
        val selectedNodeState = selectedNodeViewModel.selectedNodeState.value ?: return
        if (selectedNodeState !is SelectedNodeState.LoadedSelectedNode) return
        val selectedNode = selectedNodeState.selectedNode
        val lastConnectedNode = selectedNodeState.lastConnectedNode

        // is last connected node present
        if (lastConnectedNode != null && selectedNode != lastConnectedNode) {
            Timber.d("ATTEMPT TO DISCONNECT $lastConnectedNode")
            when (lastConnectedNode.nodeType) {
                NodeData.NodeType.DVPN -> {
                    dvpnViewModel.disconnect()
                }
                NodeData.NodeType.STEALTH -> {
                    val stealthCountryId =
                        (lastConnectedNode as StealthNodeData).stealthClientNode.id
                    stealthViewModel.attemptDisconnect(stealthCountryId)
                }
                else -> {
                    // not relevant
                }
            }
        }
    }

    /**
     * Guarded by its flag, so only one copy shows at a time. Confirming navigates to the profile
     * screen through the global action, and every exit resets the flag.
     */
    private fun showNoDvpnTokensDialog() {
        if (isNoTokensDialogShown) return
        isNoTokensDialogShown = true

        createAlert(
            context = requireContext(),
            title = R.string.dialog_no_gems_title,
            message = R.string.dialog_no_gems_connect_subtitle,
            onSuccess = {
                isNoTokensDialogShown = false
                val action = HomeFragmentDirections.actionGlobalProfileFragment()
                findNavController().navigate(action)
            },
            onCancelAction = { isNoTokensDialogShown = false },
            onDismissAction = { isNoTokensDialogShown = false }
        )
    }

    /**
     * Unsubscribe calls cancelNodeSubscription, whose outcome comes back through
     * cancelSubscriptionState into handleCancelSubscriptionState.
     */
    private fun showNodeConfigurationErrorDialog() {
        if (isNodeConfigurationErrorDialogShown) return
        isNodeConfigurationErrorDialogShown = true

        createAlert(
            context = requireContext(),
            title = R.string.error_connect_to_dvpn_node_configuration_title,
            message = R.string.error_connect_to_dvpn_node_configuration_subtitle,
            actionTitle = R.string.unsubscribe,
            cancelableActionTitle = R.string.cancel,
            onSuccess = {
                isNodeConfigurationErrorDialogShown = false
                dvpnViewModel.cancelNodeSubscription()
            },
            onCancelAction = { isNodeConfigurationErrorDialogShown = false },
            onDismissAction = { isNodeConfigurationErrorDialogShown = false }
        )
    }

    /**
     * Same flow as the configuration dialog, for a node whose service is unavailable: Unsubscribe
     * cancels the node subscription, and Cancel or dismiss only clears the flag.
     */
    private fun showNodeServiceUnavailableErrorDialog() {
        if (isNodeServiceUnavailableErrorDialogShown) return
        isNodeServiceUnavailableErrorDialogShown = true

        createAlert(
            context = requireContext(),
            title = R.string.error_connect_to_dvpn_node_service_unavailable_title,
            message = R.string.error_connect_to_dvpn_node_service_unavailable_subtitle,
            actionTitle = R.string.unsubscribe,
            cancelableActionTitle = R.string.cancel,
            onSuccess = {
                isNodeServiceUnavailableErrorDialogShown = false
                dvpnViewModel.cancelNodeSubscription()
            },
            onCancelAction = { isNodeServiceUnavailableErrorDialogShown = false },
            onDismissAction = { isNodeServiceUnavailableErrorDialogShown = false }
        )
    }

}
