/*
 * Emits the cached profile, then the freshly fetched one, as two separate Either values in that
 * order.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.FlowableUseCaseNoParams
import co.talrilio.dvpn.domain.features.solar.model.result.FetchProfileResult
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchProfile(
    private val solarRepository: SolarRepository
): FlowableUseCaseNoParams<FetchProfileResult>() {

    override suspend fun run(): Flow<Either<Failure, FetchProfileResult>> {
        // Emit the cached profile first, then the fresh one
        return flow {
            // A Left from the cache does not stop the flow, so the fresh fetch below still runs
            // and emits.
            emit(solarRepository.fetchProfileCache())
            emit(solarRepository.fetchProfile())
        }
    }

}
