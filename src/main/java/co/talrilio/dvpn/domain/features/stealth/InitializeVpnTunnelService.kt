/*
 * Asks the stealth repository to initialize the VPN, then returns the shared Success object;
 * narrowing the return type to Either.Right shows that no Left comes back.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository

class InitializeVpnTunnelService(
    private val stealthRepository: StealthRepository
) : BaseUseCaseNoParams<Success>() {

    override suspend fun run(): Either.Right<Success> {
        stealthRepository.initializeVpn()
        return Either.Right(Success)
    }
}
