/*
 * Use case that forwards AddMnemonicParams to SolarRepository.addMnemonic and returns its result
 * as is, with no validation or mapping here; the type parameters bind the result to Success.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.AddMnemonicParams
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

/**
 * Adds a mnemonic through the [SolarRepository]
 */
class AddMnemonic(private val solarRepository: SolarRepository)
    : BaseUseCase<Success, AddMnemonicParams>() {

    override suspend fun run(params: AddMnemonicParams) = solarRepository.addMnemonic(params)
}
