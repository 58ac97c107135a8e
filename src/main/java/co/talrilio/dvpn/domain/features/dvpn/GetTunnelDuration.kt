/*
 * Forwards the tunnel name to the repository and returns its duration or Failure unchanged, doing
 * no arithmetic of its own; the result reaches the caller through onResult after the IO work.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

/** Milliseconds since the tunnel went up. */
class GetTunnelDuration(private val repository: DVPNRepository) : BaseUseCase<Long, GetTunnelDuration.Params>() {

    data class Params(val name: String)

    override suspend fun run(params: Params): Either<Failure, Long> = repository.getTunnelDuration(params.name)
}
