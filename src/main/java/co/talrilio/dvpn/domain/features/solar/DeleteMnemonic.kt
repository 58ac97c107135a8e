/*
 * Use case that passes a DeleteMnemonicRequest directly to SolarRepository.deleteMnemonic and
 * returns its result unchanged; no checks on the request are made here.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.DeleteMnemonicRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository

/**
 * Deletes a Solar mnemonic
 */
class DeleteMnemonic(private val solarRepository: SolarRepository)
    : BaseUseCase<Success, DeleteMnemonicRequest>() {

    override suspend fun run(params: DeleteMnemonicRequest) = solarRepository.deleteMnemonic(params)
}
