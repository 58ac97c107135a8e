/*
 * Declares the chain operations for subscriptions, nodes, quotas and sessions. The fetch methods
 * return an Either wrapping a use case's Success type, while the generate methods return lists of
 * protobuf Any messages, and of those only generateConnectToNodeMessages can report a Failure.
 */
package co.talrilio.dvpn.domain.features.hub.source

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.features.hub.FetchNodes
import co.talrilio.dvpn.domain.features.hub.FetchQuota
import co.talrilio.dvpn.domain.features.hub.FetchSubscribedNodes
import co.talrilio.dvpn.domain.features.hub.GetSubscription
import co.talrilio.dvpn.domain.features.hub.GetSubscriptions
import co.talrilio.dvpn.domain.features.hub.model.Session
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile

import com.google.protobuf.Any

/**
 * The dVPN side of the chain: subscriptions, quotas and sessions of the wallet, the messages that
 * change them (packed for the wallet to sign and broadcast), and the nodes' VPN profiles.
 */
interface HubRemoteRepository {

    suspend fun fetchSubscriptions(): Either<Failure, GetSubscriptions.Success>

    suspend fun fetchSubscription(subscriptionId: Long): Either<Failure, GetSubscription.Success>

    suspend fun fetchSubscribedNodes(): Either<Failure, FetchSubscribedNodes.Success>

    /**
     * The defaults fetch ten nodes from the start; callers pass a larger offset to reach later
     * pages.
     */
    suspend fun fetchNodes(offset: Long = 0, limit: Long = 10): Either<Failure, FetchNodes.Success>

    suspend fun fetchQuota(subscriptionId: Long): Either<Failure, FetchQuota.Success>

    /**
     * Returns a nullable string instead of an Either, so a missing result is null rather than a
     * Failure.
     */
    suspend fun fetchOwnIp(): String?

    suspend fun generateSubscribePayload(nodeAddress: String, price: String): List<Any>

    /**
     * Takes every subscription id to cancel in one list and returns plain messages, with no
     * Failure side.
     */
    suspend fun generateCancelPayload(subscriptionIds: List<Long>): List<Any>

    suspend fun generateConnectToNodeMessages(subscriptionId: Long, nodeId: String): Either<Failure, List<Any>>

    suspend fun loadActiveSession(): Either<Failure, Session>

    suspend fun fetchVpnProfile(session: Session, key: String, signature: String): Either<Failure, VpnProfile>

    suspend fun resetConnectionBackoff()

    suspend fun clearData()
}
