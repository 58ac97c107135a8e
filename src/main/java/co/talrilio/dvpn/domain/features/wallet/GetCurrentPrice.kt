/*
 * Exposes the repository's current price as a use case with no parameters.
 */
package co.talrilio.dvpn.domain.features.wallet

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

class GetCurrentPrice(private val walletRepository: WalletRepository) :
    BaseUseCaseNoParams<GetCurrentPrice.Success>() {

    data class Success(val price: Double)

    /**
     * The repository's Either passes through unchanged, and nothing here catches an exception it
     * throws.
     */
    override suspend fun run(): Either<Failure, Success> = walletRepository.getCurrentPrice()
}
