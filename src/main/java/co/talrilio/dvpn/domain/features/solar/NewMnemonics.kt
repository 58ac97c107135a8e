/*
 * Creates a wallet account from the entered entropy and keywords, or goes on if the account
 * already exists. It then stores the phrase locally and registers it with the solar repository
 * together with the given wallet. The session state is set to 1 only after both generation and
 * addMnemonic succeed.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.Either.Left
import co.talrilio.dvpn.domain.core.functional.Either.Right
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.AddMnemonicParams
import co.talrilio.dvpn.domain.features.solar.model.request.NewMnemonicsParams
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.GenerateSentinelAccount
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

/*
 * Technical Requirements:
 * -----------------------
 *  1. Create account from the entered entropy and keywords.
 *  2. Persist the mnemonic.
 *  3. Add the wallet and mnemonic through the solar repository.
 *  4. Update the session state.
 */
class NewMnemonics(
    private val solarRepository: SolarRepository,
    private val walletRepository: WalletRepository,
    private val userRepository: UserRepository
) : BaseUseCase<Success, NewMnemonicsParams>() {

    override suspend fun run(params: NewMnemonicsParams): Either<Failure, Success> {
        val createAccount = walletRepository.generateSentinelAccount(
            params.entropy,
            params.keywords
        )
        // An already existing account is not treated as a failure.
        if (createAccount.isLeft) {
            // Every other generation failure is replaced by GenerateAccountFailure, so the
            // original cause is not passed to the caller.
            if (createAccount.requireLeft() != GenerateSentinelAccount.CreateAccountFailure.AccountExistsFailure)
                return Left(NewMnemonicsFailure.GenerateAccountFailure)
        }

        // The phrase is the keywords joined by single spaces, so the order of the keywords
        // matters. For keywords a, b, c it is "a b c".
        val mnemonic = params.keywords.joinToString(" ")
        // The phrase is persisted before addMnemonic runs, so it stays stored even if that call
        // then fails.
        solarRepository.persistMnemonic(mnemonic)

        // Add wallet and mnemonic.
        val addMnemonicParams = AddMnemonicParams(
            params.wallet,
            params.keywords.joinToString(" ")
        )
        val result = solarRepository.addMnemonic(addMnemonicParams)
        // A Left from addMnemonic is returned unchanged, which skips the session update.
        if (result.isLeft) return Left(result.requireLeft())

        userRepository.setSessionState(1)
        return Right(Success)
    }

    /**
     * Failures that belong to this use case. Its one case is returned when account generation
     * fails for a reason other than an existing account.
     */
    sealed class NewMnemonicsFailure : Failure.FeatureFailure() {
        object GenerateAccountFailure : NewMnemonicsFailure()
    }
}
