/*
 * Drives the home screen of a VPN client: it holds the chosen node, works out whether the tunnel
 * is up for that node's subscription, and publishes quota, IP and toggle state as LiveData.
 * Selecting a node runs setNode, then refresh, then detectConnection, then updateQuota, which runs
 * fetchQuota and setUpQuota alongside fetchOwnIp, and finally notifyFullyLoaded. connect checks
 * the node, its subscription and hasQuota before connectToNode and connectToTunnel run. disconnect
 * looks up the tunnel and runs deactivateTunnel. Every use case runs on viewModelScope and reports
 * through a callback, so state changes land when those callbacks fire, not when the public method
 * returns.
 */
package co.talrilio.dvpn.features.home

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.dvpn.GetTunnel
import co.talrilio.dvpn.domain.features.dvpn.GetTunnelDuration
import co.talrilio.dvpn.domain.features.dvpn.GetVpnServiceIntent
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelState
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.hub.CancelSubscriptionToNode
import co.talrilio.dvpn.domain.features.hub.ConnectToNode
import co.talrilio.dvpn.domain.features.hub.FetchLastConnectedNode
import co.talrilio.dvpn.domain.features.hub.FetchQuota
import co.talrilio.dvpn.domain.features.hub.GetOwnIP
import co.talrilio.dvpn.domain.features.hub.ResetConnectionBackoff
import co.talrilio.dvpn.domain.features.hub.failure.ConnectToNodeFailure
import co.talrilio.dvpn.domain.features.solar.RegisterWallet
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.domain.features.solar.model.request.RegisterWalletRequest
import co.talrilio.dvpn.domain.features.wallet.FetchWalletStats
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.features.home.model.NodeModel
import co.talrilio.dvpn.features.home.state.CancelNodeSubscriptionState
import co.talrilio.dvpn.features.home.state.ConnectionState
import co.talrilio.dvpn.features.home.state.SubscriptionState
import co.talrilio.dvpn.features.home.state.VpnToggleState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Each dependency is a use case invoked with viewModelScope, most with a result callback taking an
 * Either of Failure or a value.
 */
class DvpnViewModel(
    private val fetchWalletStats: FetchWalletStats,
    private val fetchLastConnectedNode: FetchLastConnectedNode,
    private val getTunnel: GetTunnel,
    private val setTunnelState: SetTunnelState,
    private val getTunnelDuration: GetTunnelDuration,
    private val fetchQuota: FetchQuota,
    private val getOwnIP: GetOwnIP,
    private val connectToNode: ConnectToNode,
    private val cancelSubscriptionToNode: CancelSubscriptionToNode,
    private val getVpnServiceIntent: GetVpnServiceIntent,
    private val resetConnectionBackoff: ResetConnectionBackoff,
    private val registerWallet: RegisterWallet,
    private val getAccount: GetAccount
) : BaseViewModel() {

    /**
     * Written only in setUpQuota and read by connect, so it is false until a quota with bandwidth
     * left has been shown.
     */
    var hasQuota = false

    /**
     * The selected node; connect, disconnect and cancelNodeSubscription all read it, and a null
     * value stops each of them early.
     */
    private val _homeState = MutableLiveData<NodeModel>()

    val homeState: LiveData<NodeModel> = _homeState

    private val _isLoading = LiveEvent<Boolean>()

    val isLoading: LiveData<Boolean> = _isLoading

    private val _connectionToggleState = LiveEvent<Boolean>()

    val connectionToggleState: LiveData<Boolean> = _connectionToggleState

    private val _uiFullyLoaded = LiveEvent<Boolean>()

    val uiFullyLoaded: LiveData<Boolean> = _uiFullyLoaded

    private val _ipState = MutableLiveData<ConnectionState>()

    val ipState: LiveData<ConnectionState> = _ipState

    /**
     * Declared as MutableLiveData but backed by a LiveEvent, like the other event-style fields
     * here.
     */
    private val _vpnToggleState: MutableLiveData<VpnToggleState> = LiveEvent()

    val vpnToggleState: LiveData<VpnToggleState> = _vpnToggleState

    private val _subscriptionState = MutableLiveData<SubscriptionState>()

    val subscriptionState: LiveData<SubscriptionState> = _subscriptionState

    private val _cancelSubscriptionState = LiveEvent<CancelNodeSubscriptionState>()

    val cancelSubscriptionState: LiveEvent<CancelNodeSubscriptionState> =
        _cancelSubscriptionState

    /**
     * The value is stored before refresh because refresh reads homeState.value to detect the
     * connection.
     */
    private fun setNode(node: NodeModel) {
        _homeState.value = node
        refresh()
    }

    /**
     * A node without a subscription maps to a null subscriptionId and an inactive subscription,
     * which later blocks connect; price is defaultPrice rendered as a string.
     */
    fun setNode(node: DvpnNodeData) {
        setNode(
            NodeModel(
                id = node.node.blockchainAddress,
                countryName = node.node.locationCountryCode,
                countryIpAddress = node.node.blockchainAddress,
                isStarred = false,
                subscriptionId = node.subscription?.id,
                expirationDate = node.subscription?.expirationDate,
                isSubscriptionActive = node.subscription?.isActive ?: false,
                price = "${node.node.defaultPrice}"
            )
        )
    }

    /**
     * Wallet stats are fetched without a callback, so only detectConnection's chain ends the
     * loading state.
     */
    private fun refresh() {
        _isLoading.value = true
        fetchWalletStats(viewModelScope)
        detectConnection(true, homeState.value)
    }

    fun vpnServiceIntent(context: Context): Either<Failure, Intent> = getVpnServiceIntent(context)

    /**
     * A null subscription becomes -1, which never equals a tunnel's non-null subscription id. If
     * getTunnel fails, the node counts as not connected and quota is still updated.
     */
    private fun detectConnection(isStatusKnown: Boolean = true, node: NodeModel? = null) {
        val subscriptionId = node?.subscriptionId
        val subscriptionIdReceived = subscriptionId ?: -1L

        // The same fixed tunnel name is used by disconnectActiveTunnel, so both look up one shared
        // tunnel.
        getTunnel(viewModelScope, GetTunnel.Params("SolarDVPN")) {
            var isSubscriptionIdMatching = false
            if (it.isRight) {
                val tunnelModel = it.requireRight().tunnel
                if (isStatusKnown) {
                    // Example: the node has subscription 42 and the tunnel is UP with 42, so it is
                    // connected; if the tunnel is DOWN, or UP with 7, it is not.
                    isSubscriptionIdMatching = tunnelModel.subscriptionId != null
                            && tunnelModel.state == DvpnTunnel.State.UP
                            && subscriptionIdReceived == tunnelModel.subscriptionId
                } else {
                    isSubscriptionIdMatching = subscriptionIdReceived == subscriptionIdReceived
                    if (!isSubscriptionIdMatching) deactivateTunnel(tunnelModel)
                }
            }
            updateQuota(isSubscriptionIdMatching, node)
        }
    }

    /**
     * The result of setTunnelState is not inspected; the UI is reset to disconnected and loading
     * ends whether or not the tunnel went down.
     */
    private fun deactivateTunnel(
        tunnel: DvpnTunnel
    ) {
        setTunnelState(
            viewModelScope,
            SetTunnelState.SetTunnelStateParams(
                interfaceName = tunnel.name,
                state = DvpnTunnel.State.DOWN
            )
        ) {
            resetConnectionBackoff(viewModelScope)
            _vpnToggleState.value = VpnToggleState(isEnabled = false)
            _ipState.value = ConnectionState(false, null)
            _isLoading.value = false
            _connectionToggleState.value = false
        }
    }

    /**
     * isConnected is the value found at detection time and is reused by every later quota update
     * in this call. fetchOwnIp is started alongside fetchQuota rather than after it, so the IP and
     * quota can arrive in either order.
     */
    private fun updateQuota(
        isConnected: Boolean,
        node: NodeModel?
    ) {
        val subscriptionId = node?.subscriptionId
        if (subscriptionId != null) {
            subscriptionState.value?.let {
                if (it.subscriptionId == subscriptionId) {
                    setUpQuota(
                        isConnected,
                        it.subscriptionId,
                        it.initialBandwidth,
                        it.bandwidthLeft,
                        it.bandwidthConsumed
                    )
                } else {
                    // Cached state belongs to another subscription, so zeros are shown until
                    // fetchQuota answers; they are passed as not connected, so they never tear the
                    // tunnel down. If no state is cached yet, nothing is set here.
                    setUpQuota(false, subscriptionId, 0, 0, 0)
                }
            }

            fetchQuota(viewModelScope, FetchQuota.Params(subscriptionId)) {
                if (it.isRight) {
                    val quota = it.requireRight().quota

                    // Strings that don't parse count as 0. Example: allocated "1000" and consumed
                    // "1200" give left -200, so hasQuota becomes false and a connected tunnel is
                    // taken down.
                    val allocated = quota.allocated.toLongOrNull() ?: 0L
                    val consumed = quota.consumed.toLongOrNull() ?: 0L
                    val left = allocated - consumed

                    setUpQuota(
                        isConnected,
                        subscriptionId,
                        allocated,
                        left,
                        consumed
                    )
                } else {
                    // On failure the subscription state keeps whatever the cached branch above
                    // set, if anything.
                    handleFailure(it.requireLeft())
                }
            }
        } else {
            // Without a subscription all bandwidth defaults to 0, so hasQuota becomes false.
            setUpQuota(isConnected)
        }
        fetchOwnIp(isConnected) { notifyFullyLoaded() }
    }

    private fun setUpQuota(
        isConnected: Boolean,
        subscriptionId: Long? = null,
        initialBandwidth: Long = 0,
        bandwidthLeft: Long = 0,
        bandwidthConsumed: Long = 0
    ) {
        // hasQuota is derived only here, so connect() trusts the latest quota shown. No bandwidth
        // left (consumed at or past allocated) while connected tears the tunnel down.
        hasQuota = bandwidthLeft > 0L
        // disconnect runs before the new state is emitted, and it does nothing if no node is
        // selected.
        if (bandwidthLeft <= 0L && isConnected) {
            disconnect()
        }
        _subscriptionState.value = SubscriptionState(
            subscriptionId = subscriptionId,
            bandwidthLeft = bandwidthLeft,
            initialBandwidth = initialBandwidth,
            bandwidthConsumed = bandwidthConsumed
        )
    }

    /**
     * The flag is set 300 ms later in viewModelScope, so clearing the ViewModel first cancels it.
     */
    private fun notifyFullyLoaded() {
        viewModelScope.launch {
            delay(300)
            _uiFullyLoaded.value = true
        }
    }

    /**
     * Only a successful IP lookup updates ip, toggle and loading and runs func; on failure none of
     * these is set.
     */
    private fun fetchOwnIp(
        isConnected: Boolean,
        func: (() -> Unit)? = null
    ) {
        getOwnIP(viewModelScope) {
            if (it.isRight) {
                _ipState.value = ConnectionState(
                    isConnected = isConnected,
                    ipAddress = it.requireRight()
                )
                _vpnToggleState.value = VpnToggleState(isEnabled = isConnected)
                _isLoading.value = false
                func?.invoke()
            }
        }
    }

    /**
     * The guards run in order: node, then subscription, then quota. Each one reports its own
     * failure and turns the toggle off, so the UI never stays switched on after a rejected
     * attempt.
     */
    fun connect() {

        val node = homeState.value
        if (node == null) {
            handleFailure(DvpnConnectFailure.NodeNotSelectedFailure)
            _vpnToggleState.value = VpnToggleState(isEnabled = false)
            return
        }

        val subscriptionId = node.subscriptionId
        if (subscriptionId == null) {
            handleFailure(DvpnConnectFailure.NodeNotSubscribedFailure)
            _vpnToggleState.value = VpnToggleState(isEnabled = false)
            return
        }

        // This relies on a previous refresh; calling connect before any quota has been shown is
        // always rejected here.
        if (!hasQuota) {
            handleFailure(DvpnConnectFailure.NodeOutOfQuotaFailure)
            _vpnToggleState.value = VpnToggleState(isEnabled = false)
            return
        }

        // Loading is cleared in the failure branch below, or on success once fetchOwnIp answers.
        _isLoading.value = true
        connectToNode(
            scope = viewModelScope,
            params = ConnectToNode.Params(
                subscriptionId = subscriptionId,
                nodeId = node.id
            ),
            onResult = {
                if (it.isRight) {
                    connectToTunnel(it.requireRight().tunnel)
                } else {
                    _vpnToggleState.value = VpnToggleState(isEnabled = false)
                    val failure = it.requireLeft()
                    // Known ConnectToNodeFailure types map one-to-one onto DvpnConnectFailure;
                    // network failures map to NetworkConnectionFailure, and anything else is
                    // reported as Failure.AppError.
                    when {
                        failure is ConnectToNodeFailure.WalletInsufficientFundsFailure -> {
                            handleFailure(
                                DvpnConnectFailure.WalletInsufficientFundsFailure
                            )
                        }
                        failure is ConnectToNodeFailure.VpnProfileFetchFailure -> {
                            handleFailure(
                                DvpnConnectFailure.VpnProfileFetchFailure
                            )
                        }
                        failure is ConnectToNodeFailure.VpnProfileNodeConfigurationFailure -> {
                            handleFailure(
                                DvpnConnectFailure.VpnProfileNodeConfigurationFailure
                            )
                        }
                        failure is ConnectToNodeFailure.VPNProfileNodeServiceUnavailableFailure -> {
                            handleFailure(
                                DvpnConnectFailure.VpnProfileNodeServiceUnavailableFailure
                            )
                        }
                        failure is ConnectToNodeFailure.VpnProfileSessionFailure -> {
                            handleFailure(
                                DvpnConnectFailure.VpnProfileSessionFailure
                            )
                        }
                        failure is ConnectToNodeFailure.VpnProfileNoQuotaFailure -> {
                            handleFailure(
                                DvpnConnectFailure.VpnProfileNoQuotaFailure
                            )
                        }
                        failure is ConnectToNodeFailure.VpnProfileQuotaExceededFailure -> {
                            handleFailure(
                                DvpnConnectFailure.VpnProfileQuotaExceededFailure
                            )
                        }
                        failure is ConnectToNodeFailure.VpnProfileMaximumPeerReachedFailure -> {
                            handleFailure(
                                DvpnConnectFailure.VpnProfileMaximumPeerReachedFailure
                            )
                        }
                        failure is Failure.NetworkConnection -> {
                            handleFailure(
                                DvpnConnectFailure.NetworkConnectionFailure
                            )
                        }
                        else -> {
                            handleFailure(Failure.AppError)
                        }
                    }
                    _isLoading.value = false
                }
            }
        )
    }

    /**
     * Whether the tunnel came up is passed to fetchOwnIp as isConnected, so a failed
     * setTunnelState still fetches the IP but shows it as not connected.
     */
    private fun connectToTunnel(
        tunnel: DvpnTunnel
    ) {
        setTunnelState(
            viewModelScope,
            SetTunnelState.SetTunnelStateParams(
                interfaceName = tunnel.name,
                state = DvpnTunnel.State.UP
            )
        ) {
            // Backoff is reset after every tunnel state change, both here and in deactivateTunnel.
            resetConnectionBackoff(viewModelScope)
            fetchOwnIp(it.isRight) {
                _connectionToggleState.value = true
            }
        }
    }

    /**
     * Without a selected node this returns before setting loading, so nothing is emitted.
     */
    fun disconnect() {
        if (homeState.value == null) return
        _isLoading.value = true
        disconnectActiveTunnel()
    }

    /**
     * If the tunnel can't be fetched, the same disconnected UI state as deactivateTunnel is set
     * directly, without touching any tunnel.
     */
    private fun disconnectActiveTunnel() {
        getTunnel(
            viewModelScope,
            GetTunnel.Params("SolarDVPN")
        ) {
            if (it.isRight) {
                val tunnelModel = it.requireRight().tunnel
                deactivateTunnel(tunnelModel)
            } else {
                _vpnToggleState.value = VpnToggleState(isEnabled = false)
                _ipState.value = ConnectionState(false, null)
                _connectionToggleState.value = false
                _isLoading.value = false
            }
        }
    }

    /**
     * Links the local account address with the given id. A missing account skips registration, a
     * failed lookup is only logged, and registerWallet's result is not observed.
     */
    fun setWallet(revenueCatUserId: String) {
        getAccount(viewModelScope) {
            if (it.isLeft) {
                Timber.w("Error syncing wallet.")
                return@getAccount
            }

            val account = it.requireRight().account
            if (account != null) {
                registerWallet(
                    viewModelScope,
                    RegisterWalletRequest(
                        blockchainAddress = account.address,
                        revenuecatId = revenueCatUserId
                    )
                )
            }
        }
    }

    /**
     * Uses the same node and subscription guards as connect but no quota check, and sends the one
     * subscription as a single-element list.
     */
    fun cancelNodeSubscription() {
        val node = homeState.value
        if (node == null) {
            handleFailure(DvpnConnectFailure.NodeNotSelectedFailure)
            _vpnToggleState.value = VpnToggleState(isEnabled = false)
            return
        }

        val subscriptionId = node.subscriptionId
        if (subscriptionId == null) {
            handleFailure(DvpnConnectFailure.NodeNotSubscribedFailure)
            _vpnToggleState.value = VpnToggleState(isEnabled = false)
            return
        }

        _isLoading.value = true
        cancelSubscriptionToNode(
            scope = viewModelScope,
            params = CancelSubscriptionToNode.Params(
                subscriptionIds = listOf(subscriptionId)
            ),
            onResult = {
                _isLoading.value = false
                if (it.isLeft) _cancelSubscriptionState.value =
                    CancelNodeSubscriptionState.Failure
                else _cancelSubscriptionState.value =
                    CancelNodeSubscriptionState.Success
            }
        )
    }

    /**
     * The first three are raised by the guards in connect and cancelNodeSubscription; the rest
     * mirror ConnectToNodeFailure cases so the screen only sees this feature's failure types.
     */
    sealed class DvpnConnectFailure: Failure.FeatureFailure() {
        object NodeNotSelectedFailure: DvpnConnectFailure()
        object NodeNotSubscribedFailure: DvpnConnectFailure()
        object NodeOutOfQuotaFailure: DvpnConnectFailure()

        object WalletInsufficientFundsFailure: DvpnConnectFailure()
        object VpnProfileFetchFailure: DvpnConnectFailure()
        object VpnProfileNodeConfigurationFailure: DvpnConnectFailure()
        object VpnProfileNodeServiceUnavailableFailure: DvpnConnectFailure()
        object VpnProfileSessionFailure: DvpnConnectFailure()
        object VpnProfileNoQuotaFailure: DvpnConnectFailure()
        object VpnProfileQuotaExceededFailure: DvpnConnectFailure()
        object VpnProfileMaximumPeerReachedFailure: DvpnConnectFailure()
        object NetworkConnectionFailure: DvpnConnectFailure()
    }
}
