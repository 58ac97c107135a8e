/*
 * Reads the received and sent byte counts of the named tunnel from the repository and returns them
 * unchanged; each invoke launches one coroutine and delivers a single snapshot to onResult.
 */
package co.talrilio.dvpn.domain.features.dvpn

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.dvpn.model.TunnelStatistics
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

class GetTunnelStatistics(private val repository: DVPNRepository) :
    BaseUseCase<TunnelStatistics, GetTunnelStatistics.Params>() {

    data class Params(val name: String)

    override suspend fun run(params: Params): Either<Failure, TunnelStatistics> =
        repository.getTunnelStatistics(params.name)
}
