/*
 * Use case that forwards a FetchAppKeyRequest to SolarRepository.fetchAppKey and returns its
 * FetchAppKeyResult as is.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.solar.model.request.FetchAppKeyRequest
import co.talrilio.dvpn.domain.features.solar.model.result.FetchAppKeyResult
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

/**
 * Fetches the app key through the [SolarRepository].
 */
class FetchAppKey(private val solarRepository: SolarRepository)
    : BaseUseCase<FetchAppKeyResult, FetchAppKeyRequest>() {

    override suspend fun run(request: FetchAppKeyRequest) = solarRepository.fetchAppKey(request)

    /**
     * Failures specific to this use case; AppKeyNotFound is the only case, so a when over
     * FetchAppKeyFailure needs just that one branch.
     */
    sealed class FetchAppKeyFailure : Failure.FeatureFailure() {
        object AppKeyNotFound: FetchAppKeyFailure()
    }
}
