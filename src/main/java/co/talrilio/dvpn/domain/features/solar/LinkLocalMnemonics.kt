/*
 * Sends the wallet's current account address and the locally stored mnemonic to the solar
 * repository. It sets the session state to 1 only if that call succeeds. The results of getAccount
 * and fetchPersistedMnemonic are not checked as Either, so both values are used as returned.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.Either.Left
import co.talrilio.dvpn.domain.core.functional.Either.Right
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.model.request.AddMnemonicParams
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

/*
 * Technical Requirements:
 * -----------------------
 *  1. Read the current account address and the persisted mnemonic.
 *  2. Add the address and mnemonic through the solar repository.
 *  3. Update the session state.
 */
class LinkLocalMnemonics(
    private val solarRepository: SolarRepository,
    private val walletRepository: WalletRepository,
    private val userRepository: UserRepository
) : BaseUseCaseNoParams<Success>() {

    override suspend fun run(): Either<Failure, Success> {
        val address = walletRepository.getAccount().address
        val mnemonic = solarRepository.fetchPersistedMnemonic()
        val params = AddMnemonicParams(address, mnemonic)

        // A Left from addMnemonic is passed back unchanged and returns early, so the session state
        // is not touched on failure.
        val result = solarRepository.addMnemonic(params)
        if (result.isLeft) return Left(result.requireLeft())

        // Runs only after a successful addMnemonic.
        userRepository.setSessionState(1)
        return Right(Success)
    }
}
