/*
 * Use case that takes no parameters and returns SolarRepository.fetchMnemonics unchanged, typed as
 * FetchMnemonicsResult.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.solar.model.result.FetchMnemonicsResult
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

/**
 * Fetches the mnemonics of a Solar account.
 */
class FetchMnemonics(private val solarRepository: SolarRepository)
    : BaseUseCaseNoParams<FetchMnemonicsResult>() {

    override suspend fun run() = solarRepository.fetchMnemonics()

    /**
     * Failures returned when fetching mnemonics
     */
    sealed class FetchMnemonicsFailure : Failure.FeatureFailure() {
        // InvalidAppKey is the only FetchMnemonicsFailure case, so a when over this sealed class
        // needs just this one branch.
        object InvalidAppKey: FetchMnemonicsFailure()
    }
}
