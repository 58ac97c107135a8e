/*
 * Asks the repository whether the stealth tunnel is connected and always wraps the boolean answer
 * in a Right, so callers of this no-parameter use case never get a failure branch.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository

class IsStealthNodeConnected(
    private val stealthRepository: StealthRepository
) : BaseUseCaseNoParams<IsStealthNodeConnected.Success>() {

    override suspend fun run(): Either.Right<Success> {
        val tunnelConnected = stealthRepository.isTunnelConnected()

        return Either.Right(Success(tunnelConnected))
    }

    data class Success(val isConnected: Boolean)
}
