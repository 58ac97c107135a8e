/*
 * Normalizes the typed words into a mnemonic and restores the wallet from it. Only when that
 * succeeds does it store the mnemonic and update the session state.
 */
package co.talrilio.dvpn.domain.features.wallet

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

/**
 * Restores the wallet from its 12 or 24 words and keeps the mnemonic on the device; the session
 * state becomes 2, a wallet without a Solar ID.
 */
class RestoreAccount(
    private val walletRepository: WalletRepository,
    private val solarRepository: SolarRepository,
    private val userRepository: UserRepository
) : BaseUseCase<Success, RestoreAccount.RestoreAccountParams>() {

    data class RestoreAccountParams(val keywords: String)

    override suspend fun run(params: RestoreAccountParams): Either<Failure, Success> {
        /**
         * Trims the ends and collapses every run of whitespace to one space, e.g. "  one  two
         * three " becomes "one two three", so the repository and the stored copy get the same
         * spelling.
         */
        val mnemonic = params.keywords.trim().split(Regex("\\s+")).joinToString(" ")
        val result = walletRepository.restoreAccount(mnemonic)
        /**
         * A failed restore returns its own failure and skips both writes, so no mnemonic is stored
         * for a wallet that was not restored.
         */
        if (result.isLeft) return result
        solarRepository.persistMnemonic(mnemonic)
        userRepository.setSessionState(2)
        return Either.Right(Success)
    }
}
