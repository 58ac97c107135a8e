/*
 * Returns the repository's generated entropy, keyword list and address in one Success; the entropy
 * and keywords match the Params that GenerateSentinelAccount takes to create the wallet.
 */
package co.talrilio.dvpn.domain.features.wallet

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

class GenerateKeywords(private val walletRepository: WalletRepository) :
    BaseUseCaseNoParams<GenerateKeywords.Success>() {

    data class Success(val entropy: String, val keywords: List<String>, val address: String)

    override suspend fun run(): Either<Failure, Success> = walletRepository.generateKeywords()
}
