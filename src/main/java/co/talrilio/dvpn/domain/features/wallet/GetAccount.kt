/*
 * Wraps the repository's account lookup as a use case with no parameters: a returned account
 * becomes a Right and any exception becomes a Left of AppError.
 */
package co.talrilio.dvpn.domain.features.wallet

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.wallet.model.Account
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

/** Left when the device holds no wallet. */
class GetAccount(private val walletRepository: WalletRepository) : BaseUseCaseNoParams<GetAccount.Success>() {

    data class Success(val account: Account?)

    /**
     * runCatching catches every exception the repository throws, so callers never see its cause.
     */
    override suspend fun run(): Either<Failure, Success> =
        runCatching { walletRepository.getAccount() }
            .fold({ Either.Right(Success(it)) }, { Either.Left(Failure.AppError) })
}
