/*
 * Has the same shape as FetchBalances but calls fetchWalletStats; the Right holds a nullable
 * AccountBalance, so a successful result can still have no balance to show.
 */
package co.talrilio.dvpn.domain.features.wallet

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.wallet.model.AccountBalance
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

class FetchWalletStats(private val walletRepository: WalletRepository) :
    BaseUseCaseNoParams<FetchWalletStats.Success>() {

    data class Success(val accountBalance: AccountBalance?)

    override suspend fun run(): Either<Failure, Success> = walletRepository.fetchWalletStats()
}
