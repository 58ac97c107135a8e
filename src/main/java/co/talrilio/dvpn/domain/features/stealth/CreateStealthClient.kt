/*
 * Use case that asks the solar repository to create a stealth client from a CreateClientRequest
 * and wraps the returned StealthClient in its own Success type.
 */
package co.talrilio.dvpn.domain.features.stealth

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.map
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.model.StealthClient
import co.talrilio.dvpn.domain.features.stealth.model.request.CreateClientRequest

class CreateStealthClient(
    val solarRepository: SolarRepository
) : BaseUseCase<CreateStealthClient.Success, CreateClientRequest>() {
    override suspend fun run(params: CreateClientRequest): Either<Failure, Success> {
        // The request is passed on untouched; map transforms only a Right, so any Failure from the
        // repository comes back as the same Left.
        return solarRepository.createStealthClient(
            request = params
        ).map {
            Success(
                result = it
            )
        }
    }

    /**
     * Nested result type, separate from the shared interactor Success, so callers receive the
     * created client.
     */
    data class Success(val result: StealthClient)
}
