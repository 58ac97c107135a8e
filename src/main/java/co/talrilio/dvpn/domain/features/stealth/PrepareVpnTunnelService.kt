/*
 * Calls the repository's prepareVpnService and returns its possibly null Intent inside a Right,
 * using a plain synchronous invoke operator rather than a suspending use case.
 */
package co.talrilio.dvpn.domain.features.stealth

import android.content.Intent

import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository

class PrepareVpnTunnelService(
    private val stealthRepository: StealthRepository
) {

    operator fun invoke(): Either.Right<Success> {
        val intent = stealthRepository.prepareVpnService()

        return Either.Right(Success(intent))
    }

    data class Success(val intent: Intent?)
}
