/*
 * Drives the home screen's stealth VPN connection, exposing the chosen node and its client,
 * connection status with IP, subscription status, and loading, toggle and fully-loaded events as
 * LiveData. setNode must run first: it fetches the subscription, creates a client for the node,
 * stores both in homeState, then checks the tunnel and node to set the initial UI state. connect
 * and disconnect read homeState to start or stop the tunnel. Each use case runs on viewModelScope
 * and reports through a callback that takes the next step. Errors from these callbacks go to
 * handleFailure from BaseViewModel.
 */
package co.talrilio.dvpn.features.home

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.INTERVAL_SECOND
import co.talrilio.dvpn.core.platform.util.LiveEvent
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.hub.GetOwnIP
import co.talrilio.dvpn.domain.features.hub.ResetConnectionBackoff
import co.talrilio.dvpn.domain.features.stealth.CreateStealthClient
import co.talrilio.dvpn.domain.features.stealth.FetchStealthSubscription
import co.talrilio.dvpn.domain.features.stealth.IsStealthNodeConnected
import co.talrilio.dvpn.domain.features.stealth.IsStealthTunnelActive
import co.talrilio.dvpn.domain.features.stealth.PrepareVpnTunnelService
import co.talrilio.dvpn.domain.features.stealth.StartStealthTunnel
import co.talrilio.dvpn.domain.features.stealth.StopStealthTunnel
import co.talrilio.dvpn.domain.features.stealth.model.StealthClient
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData
import co.talrilio.dvpn.domain.features.stealth.model.request.CreateClientRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.IsTunnelActiveRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.StopVpnTunnelRequest
import co.talrilio.dvpn.features.home.model.StealthNodeModel
import co.talrilio.dvpn.features.home.state.ConnectionState
import co.talrilio.dvpn.features.home.state.StealthSubscriptionState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Each injected use case is invoked with viewModelScope and a callback taking an either-style
 * result, so every flow here is a chain of callbacks that checks isRight before reading the value.
 */
class StealthViewModel(
    private val startStealthTunnel: StartStealthTunnel,
    private val stopStealthTunnel: StopStealthTunnel,
    private val fetchStealthSubscription: FetchStealthSubscription,
    private val createStealthClient: CreateStealthClient,
    private val isStealthTunnelActive: IsStealthTunnelActive,
    private val isStealthNodeConnected: IsStealthNodeConnected,
    private val resetConnectionBackoff: ResetConnectionBackoff,
    private val prepareVpnTunnelService: PrepareVpnTunnelService,
    private val getOwnIP: GetOwnIP
) : BaseViewModel() {

    /**
     * startStealthTunnel maps its own failure types onto these objects before passing them to
     * handleFailure.
     */
    sealed class HomeFailure: Failure.FeatureFailure() {
        object StealthServerUnreachable : HomeFailure()
        object StealthVpnStartFailure : HomeFailure()
    }

    /**
     * Holds the node together with the client created for it; connect and disconnect return early
     * while it has no value, so they depend on setNode having succeeded.
     */
    private val _homeState: MutableLiveData<StealthNodeModel> = MutableLiveData()
    val homeState: LiveData<StealthNodeModel> = _homeState
    private val _connectionState: MutableLiveData<ConnectionState> = MutableLiveData()
    val connectionState: LiveData<ConnectionState> = _connectionState
    private val _subscriptionState: MutableLiveData<StealthSubscriptionState> = MutableLiveData()
    val subscriptionState: LiveData<StealthSubscriptionState> = _subscriptionState
    /**
     * Set to true once the tunnel is known to be up, and to false after a disconnect or when
     * setNode finds no live connection.
     */
    private val _connectionToggleState: LiveEvent<Boolean> = LiveEvent()
    val connectionToggleState: LiveData<Boolean> = _connectionToggleState
    /**
     * Only notifyFullyLoaded sets this, at the end of setNode's branches.
     */
    private val _uiFullyLoaded = LiveEvent<Boolean>()
    val uiFullyLoaded: LiveData<Boolean> = _uiFullyLoaded

    // Boolean is for loading state
    private val _isLoading: LiveEvent<Boolean> = LiveEvent()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Checks the tunnel for the node's stealthClientNode id first, so a tunnel that is already up
     * just restores the connected toggle instead of being started again.
     */
    fun connect() {
        val node = homeState.value?.node ?: return
        _isLoading.value = true

        isTunnelActive(node.stealthClientNode.id) { isActive ->
            // if tunnel is active, hide loading and set connection UI state as true
            if (isActive) {
                Timber.d("Tunnel already connected, abort connection.")
                _isLoading.value = false
                _connectionToggleState.value = true
                return@isTunnelActive
            }

            // Use the existing client, or create one if there is none
            _homeState.value?.stealthClient
                ?.let(::startStealthTunnel)
                ?: createStealthClient(node)
        }
    }

    /**
     * func is called only when the check returns Right; after a failed check no continuation runs,
     * and the caller's loading state is left as it was.
     */
    private fun isTunnelActive(nodeClientId: Long, func: (isActive: Boolean) -> Unit) {
        isStealthTunnelActive(viewModelScope, IsTunnelActiveRequest(nodeClientId)) {
            if (it.isRight) {
                func(it.requireRight().isActive)
            }
        }
    }

    /**
     * Stores the new client with the node in homeState so later connect and disconnect calls reuse
     * it, then starts the tunnel; if creation fails, only loading is cleared.
     */
    private fun createStealthClient(node: StealthNodeData) {
        this.createStealthClient(
            viewModelScope,
            CreateClientRequest(nodeId = node.stealthClientNode.id)
        ) {
            if (it.isRight) {
                val result = it.requireRight().result
                _homeState.value = StealthNodeModel(result, node)
                startStealthTunnel(result)
            } else {
                _isLoading.value = false
            }
        }
    }

    /**
     * The callback runs only on success and receives whatever intent the use case returned, which
     * the type allows to be null.
     */
    fun prepareStealthService(callback: (Intent?) -> Unit) {
        val result = prepareVpnTunnelService()
        if (result.isRight) {
            callback(result.requireRight().intent)
        }
    }

    /**
     * On success the state first shows connected with a null IP, and fetchIp later fills in the
     * address. On failure, a delay of INTERVAL_SECOND precedes the error report and the reset to
     * disconnected.
     */
    private fun startStealthTunnel(stealthClient: StealthClient) {
        startStealthTunnel(viewModelScope, stealthClient) {
            if (it.isRight) {
                Timber.d("Successfully started stealth tunnel.")
                resetConnectionBackoff(viewModelScope)
                _connectionState.value = ConnectionState(
                    isConnected = true,
                    ipAddress = null
                )
                // The toggle flips only after the IP arrives, because fetchIp calls func after
                // clearing loading; if the IP lookup fails, neither the toggle nor loading
                // changes.
                fetchIp(func = {
                    _connectionToggleState.value = true
                })
            } else {
                // ServerUnreachable maps to StealthServerUnreachable, VpnStartFailure maps to
                // StealthVpnStartFailure, and any other failure becomes Failure.AppError.
                viewModelScope.launch {
                    delay(INTERVAL_SECOND)
                    when (it.requireLeft()) {
                        is StartStealthTunnel.StartStealthTunnelFailure.ServerUnreachable -> handleFailure(HomeFailure.StealthServerUnreachable)
                        is StartStealthTunnel.StartStealthTunnelFailure.VpnStartFailure -> handleFailure(HomeFailure.StealthVpnStartFailure)
                        else -> handleFailure(Failure.AppError)
                    }

                    _connectionState.value = ConnectionState(
                        isConnected = false,
                        ipAddress = null
                    )
                    _isLoading.value = false
                }
            }
        }
    }

    /**
     * Used when no client is stored: it creates a client for nodeId and disconnects using that
     * client's id; if creation fails, nothing happens.
     */
    fun attemptDisconnect(nodeId: Long) {
        createStealthClient(viewModelScope, CreateClientRequest(nodeId)) {
            if (it.isRight) {
                disconnect(it.requireRight().result.client.id)
            }
        }
    }

    /**
     * An explicit id takes precedence over the stored client's id; with neither, it returns before
     * touching loading.
     */
    fun disconnect(disconnectId: Long? = null) {
        val id = disconnectId ?: _homeState.value?.stealthClient?.client?.id
        id ?: return
        _isLoading.value = true

        stopStealthTunnel(viewModelScope, StopVpnTunnelRequest(id)) {
            if (it.isRight) {
                Timber.d("Successfully disconnected stealth tunnel.")
                resetConnectionBackoff(viewModelScope)
                _connectionState.value = ConnectionState(
                    isConnected = false,
                    ipAddress = null
                )
            }

            // Loading is cleared and the toggle is set false whatever the outcome, but
            // connectionState is reset only on success.
            _isLoading.value = false

            _connectionToggleState.value = false
        }
    }

    /**
     * SubscriptionNotFound and SubscriptionExpired become their own states, and every other
     * failure goes to handleFailure. setNode starts this alongside client creation, so the two
     * results may arrive in either order.
     */
    private fun fetchStealthSubscriptionStatus() {
        this.fetchStealthSubscription(viewModelScope) {
            if (it.isRight) {
                _subscriptionState.value = StealthSubscriptionState.Success(it.requireRight().result)
            } else {
                when (val failure = it.requireLeft()) {
                    is FetchStealthSubscription.FetchStealthSubscriptionFailure.SubscriptionNotFound -> {
                        _subscriptionState.value = StealthSubscriptionState.SubscriptionNotFound
                    }
                    is FetchStealthSubscription.FetchStealthSubscriptionFailure.SubscriptionExpired ->  {
                        _subscriptionState.value = StealthSubscriptionState.SubscriptionExpired
                    }
                    else -> handleFailure(failure)
                }
            }
        }
    }

    /**
     * Updates state only on success; when present, func runs after loading has been cleared.
     */
    private fun fetchIp(func: (() -> Unit)? = null) {
        getOwnIP(viewModelScope) {
            if (it.isRight) {
                _connectionState.value = ConnectionState(
                    isConnected = true,
                    ipAddress = it.requireRight()
                )
                _isLoading.value = false
                func?.invoke()
            }
        }
    }

    /**
     * Result tree: if client creation fails, the tunnel is inactive, or the node is not connected,
     * the UI shows disconnected. Only an active tunnel with a connected node keeps the connected
     * state. Each branch below ends in notifyFullyLoaded.
     */
    fun setNode(node: StealthNodeData) {
        _isLoading.value = true
        this.fetchStealthSubscriptionStatus()

        createStealthClient(
            viewModelScope,
            CreateClientRequest(nodeId = node.stealthClientNode.id)
        ) {
            if (it.isRight) {
                val stealthClient = it.requireRight()
                _homeState.value = StealthNodeModel(stealthClient.result, node)

                // This check uses the created client's id, whereas connect checks
                // node.stealthClientNode.id.
                isTunnelActive(stealthClient.result.client.id) { isActive ->
                    Timber.d("is tunnel active: $isActive")

                    if (isActive) {
                        isStealthNodeConnected(viewModelScope) {
                            // if node is connected, keep showing the connected state
                            if (it.isRight) {
                                Timber.d("node is connected")
                                // The toggle and the fully-loaded signal fire before the IP
                                // arrives; fetchIp clears loading once it does.
                                fetchIp()
                                _connectionToggleState.value = true
                                notifyFullyLoaded()
                                return@isStealthNodeConnected
                            }

                            Timber.d("node is not connected")
                            // Keeps any existing connection state and defaults to disconnected
                            // only when none is set, so a state already showing connected would
                            // stay.
                            _connectionState.value = _connectionState.value ?: ConnectionState(isConnected = false, ipAddress = null)
                            _isLoading.value = false
                            _connectionToggleState.value = false
                            notifyFullyLoaded()
                        }

                    } else {
                        _connectionState.value = _connectionState.value ?: ConnectionState(isConnected = false, ipAddress = null)
                        _isLoading.value = false
                        _connectionToggleState.value = false
                        notifyFullyLoaded()
                    }
                }
            } else {
                // Client creation failed, so homeState still holds any earlier value and the UI
                // falls back to disconnected.
                _connectionState.value = _connectionState.value ?: ConnectionState(isConnected = false, ipAddress = null)
                _isLoading.value = false
                _connectionToggleState.value = false
                notifyFullyLoaded()
            }
        }
    }

    /**
     * Waits 300 ms before signalling; because it runs in viewModelScope, clearing the ViewModel
     * cancels the signal.
     */
    private fun notifyFullyLoaded() {
        viewModelScope.launch {
            delay(300)
            _uiFullyLoaded.value = true
        }
    }
}
