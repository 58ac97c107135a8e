/*
 * Stops the stealth tunnel for the requested node and always returns Success in a Right, without
 * inspecting anything from the repository call.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.stealth.model.request.StopVpnTunnelRequest
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository

class StopStealthTunnel(
    private val stealthRepository: StealthRepository
) : BaseUseCase<Success, StopVpnTunnelRequest>() {

    override suspend fun run(params: StopVpnTunnelRequest): Either.Right<Success> {
        // The repository takes the node id as a string, hence the toString call.
        stealthRepository.stopVpnTunnel(params.nodeId.toString())

        return Either.Right(Success)
    }
}
