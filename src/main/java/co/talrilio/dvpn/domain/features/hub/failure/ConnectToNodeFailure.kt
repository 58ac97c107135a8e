package co.talrilio.dvpn.domain.features.hub.failure

import co.talrilio.dvpn.domain.core.exception.Failure

/** Why connecting to a dVPN node failed: on chain, or when the node was asked for a VPN profile. */
sealed class ConnectToNodeFailure : Failure.FeatureFailure() {
    object WalletInsufficientFundsFailure : ConnectToNodeFailure()
    object VpnProfileFetchFailure : ConnectToNodeFailure()
    object VpnProfileNodeConfigurationFailure : ConnectToNodeFailure()
    object VPNProfileNodeServiceUnavailableFailure : ConnectToNodeFailure()
    object VpnProfileSessionFailure : ConnectToNodeFailure()
    object VpnProfileNoQuotaFailure : ConnectToNodeFailure()
    object VpnProfileQuotaExceededFailure : ConnectToNodeFailure()
    object VpnProfileMaximumPeerReachedFailure : ConnectToNodeFailure()
}
