package co.talrilio.dvpn.domain.features.wallet.source

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.hub.model.Session
import co.talrilio.dvpn.domain.features.wallet.FetchBalances
import co.talrilio.dvpn.domain.features.wallet.FetchWalletStats
import co.talrilio.dvpn.domain.features.wallet.GenerateKeywords
import co.talrilio.dvpn.domain.features.wallet.GetCurrentPrice
import co.talrilio.dvpn.domain.features.wallet.model.Account

import com.google.protobuf.Any

/**
 * The wallet on the chain: its keys from a mnemonic, its account and balances, and the
 * transactions it signs and broadcasts.
 */
interface WalletRepository {

    /** Fresh entropy, its 24 mnemonic words and the address they give. */
    suspend fun generateKeywords(): Either<Failure, GenerateKeywords.Success>

    suspend fun generateSentinelAccount(entropy: String, keywords: List<String>): Either<Failure, Success>

    /** A new account from fresh entropy. */
    suspend fun generateAccount(): Either<Failure, Success>

    suspend fun restoreAccount(mnemonic: String): Either<Failure, Success>

    /** The stored account; throws when there is none. */
    suspend fun getAccount(): Account

    suspend fun fetchBalance(): Either<Failure, FetchBalances.Success>

    suspend fun fetchWalletStats(): Either<Failure, FetchWalletStats.Success>

    suspend fun getCurrentPrice(): Either<Failure, GetCurrentPrice.Success>

    suspend fun signRequestAndBroadcast(messages: List<Any>): Either<Failure, Success>

    suspend fun signSubscribedRequestAndBroadcast(walletAddress: String, payload: List<Any>): Either<Failure, Success>

    suspend fun startNodeSession(messages: List<Any>): Either<Failure, Success>

    /** The wallet's signature over the session id, which a node checks before it hands out a profile. */
    suspend fun getSignature(session: Session): String
}
