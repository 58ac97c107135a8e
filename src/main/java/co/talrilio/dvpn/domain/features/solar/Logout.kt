/*
 * Signs the user out. It deletes the VPN tunnel, clears cached subscriptions, favourites and
 * remote hub data, and then calls the solar repository's logout. The result of each call is
 * ignored and run always returns Right(Success), so no step can stop the ones that follow.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.Either.Right
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.dvpn.DeleteTunnel
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.source.HubCacheRepository
import co.talrilio.dvpn.domain.features.hub.source.HubRemoteRepository
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository

/**
 * Technical Requirements:
 * -----------------------
 *  1. Delete the VPN tunnel.
 *  2. Delete cached subscriptions, favourites and remote hub data.
 *  3. Logout through the solar repository.
 */
class Logout(
    private val dvpnRepository: DVPNRepository,
    private val hubCacheRepository: HubCacheRepository,
    private val hubRemoteRepository: HubRemoteRepository,
    private val solarRepository: SolarRepository,
    private val stealthCacheRepository: StealthCacheRepository
) : BaseUseCaseNoParams<Success>() {

    /**
     * The return type is narrowed to Either.Right, which shows callers that this use case never
     * reports a failure.
     */
    override suspend fun run(): Either.Right<Success> {
        // 1. Delete the VPN tunnel.
        val params = DeleteTunnel.DeleteTunnelParams("SolarDVPN")
        // The tunnel is named by the fixed string in DeleteTunnelParams, and the result of the
        // delete is discarded.
        dvpnRepository.delete(params)

        // 2. Delete persisted data
        hubCacheRepository.deleteSubscriptions()
        stealthCacheRepository.deleteFavourites()
        hubRemoteRepository.clearData()

        // 3. Logout
        solarRepository.logout()
        // Logout runs last, after the tunnel and local data are already gone.
        return Right(Success)
    }
}
