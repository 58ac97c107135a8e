/*
 * Delegates to the wallet repository's generateAccount and returns its Either unchanged, with the
 * shared Success object on the right since there is no data to return.
 */
package co.talrilio.dvpn.domain.features.wallet

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

class GenerateAccount(private val walletRepository: WalletRepository) : BaseUseCaseNoParams<Success>() {

    override suspend fun run(): Either<Failure, Success> = walletRepository.generateAccount()
}
