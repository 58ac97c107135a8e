package co.talrilio.dvpn.domain.features.wallet

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

/**
 * Creates the wallet from generated entropy and its words, and keeps the mnemonic on the device.
 * The session state becomes 2: a wallet without a Solar ID, which a later sign-in may link.
 */
class GenerateSentinelAccount(
    private val walletRepository: WalletRepository,
    private val solarRepository: SolarRepository,
    private val userRepository: UserRepository
) : BaseUseCase<Success, GenerateSentinelAccount.Params>() {

    data class Params(val entropy: String, val keywords: List<String>)

    override suspend fun run(params: Params): Either<Failure, Success> {
        val result = walletRepository.generateSentinelAccount(params.entropy, params.keywords)
        if (result.isLeft) return result
        solarRepository.persistMnemonic(params.keywords.joinToString(" "))
        userRepository.setSessionState(2)
        return Either.Right(Success)
    }

    sealed class CreateAccountFailure : Failure.FeatureFailure() {
        object AccountExistsFailure : CreateAccountFailure()
    }
}
