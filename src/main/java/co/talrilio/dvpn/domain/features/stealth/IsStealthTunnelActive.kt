/*
 * Asks the repository whether the stealth tunnel for one node is active and always returns the
 * answer in a Right, never a failure.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.stealth.model.request.IsTunnelActiveRequest
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository

class IsStealthTunnelActive(
    private val stealthRepository: StealthRepository
) : BaseUseCase<IsStealthTunnelActive.Success, IsTunnelActiveRequest>() {

    override suspend fun run(params: IsTunnelActiveRequest): Either.Right<Success> {
        // The repository expects a string id, so the request's nodeId is converted with toString
        // first.
        val tunnelActive = stealthRepository.isTunnelActive(params.nodeId.toString())

        return Either.Right(Success(tunnelActive))
    }

    data class Success(val isActive: Boolean)
}
