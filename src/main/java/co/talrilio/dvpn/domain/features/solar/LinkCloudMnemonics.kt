package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.Either.Left
import co.talrilio.dvpn.domain.core.functional.Either.Right
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCaseNoParams
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

/*
 * Technical Requirements:
 * -----------------------
 *  1. Fetch the default mnemonic.
 *  2. Restore the wallet from that mnemonic.
 *  3. Persist the mnemonic and update the session state.
 */
class LinkCloudMnemonics(
    private val solarRepository: SolarRepository,
    private val userRepository: UserRepository,
    private val walletRepository: WalletRepository
) : BaseUseCaseNoParams<Success>() {

    /**
     * Each step runs only if the one before succeeded. The first Left is returned as is, so
     * callers see the repository's own failure.
     */
    override suspend fun run(): Either<Failure, Success> {
        // 1. Fetch Mnemonic
        val fetchResult = solarRepository.fetchDefaultMnemonic()
        if (fetchResult.isLeft)
            return Left(fetchResult.requireLeft())

        // 2. Build mnemonic onto a wallet
        val mnemonic = fetchResult.requireRight().mnemonic
        // Restoring comes before persisting, so a mnemonic that fails to restore is never
        // persisted and the session state is left as it was.
        val restoreAccountResult = walletRepository.restoreAccount(mnemonic)
        if (restoreAccountResult.isLeft)
            return Left(restoreAccountResult.requireLeft())

        // 3. Persist the mnemonic and update the session state
        solarRepository.persistMnemonic(mnemonic)
        // Reached only after fetch and restore have both succeeded.
        userRepository.setSessionState(1)
        return Right(Success)
    }
}
