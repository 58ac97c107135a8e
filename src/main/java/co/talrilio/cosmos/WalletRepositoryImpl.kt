/*
 * Backs the wallet use cases with the account row kept in baseDao, the mnemonic persisted through
 * solarRepository, and the chain's gRPC services. Creating or restoring derives the account from
 * words through Keys and stores only its address and public key. Each signature derives the key
 * pair again from the persisted mnemonic. Reads go through query, which logs any thrown error and
 * returns Left(AppError). broadcast fetches the account number and sequence, then builds, signs
 * and sends a direct-mode transaction. Every call that reads the stored account needs one to be
 * set for the chain first.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.base.BaseChain
import co.talrilio.cosmos.base.BaseData
import co.talrilio.cosmos.dao.Account
import co.talrilio.cosmos.network.ChannelBuilder
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.hub.failure.ConnectToNodeFailure
import co.talrilio.dvpn.domain.features.hub.model.Session
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.wallet.FetchBalances
import co.talrilio.dvpn.domain.features.wallet.FetchWalletStats
import co.talrilio.dvpn.domain.features.wallet.GenerateKeywords
import co.talrilio.dvpn.domain.features.wallet.GenerateSentinelAccount
import co.talrilio.dvpn.domain.features.wallet.GetCurrentPrice
import co.talrilio.dvpn.domain.features.wallet.model.AccountBalance
import co.talrilio.dvpn.domain.features.wallet.model.Coin
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

import com.google.protobuf.Any
import com.google.protobuf.ByteString

import cosmos.auth.v1beta1.AuthProto
import cosmos.bank.v1beta1.BankProto
import cosmos.base.v1beta1.CoinOuterClass
import cosmos.crypto.secp256k1.Secp256k1Proto
import cosmos.staking.v1beta1.StakingProto
import cosmos.tx.v1beta1.ServiceGrpc
import cosmos.tx.v1beta1.TxProto

import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.guava.await

import timber.log.Timber

/**
 * The wallet on the dVPN chain. The account (address and public key) is kept in [baseDao]; the
 * mnemonic that signs is the one the app keeps through [solarRepository].
 */
class WalletRepositoryImpl(
    private val baseDao: BaseData,
    private val solarRepository: SolarRepository,
    private val chain: BaseChain = BaseChain.SENTINEL_MAIN
) : WalletRepository {

    /**
     * Nothing is stored here. The 32 bytes give 24 words and an address to show, and the entropy
     * goes back as hex so that generateSentinelAccount can check the words the user confirms.
     */
    override suspend fun generateKeywords(): Either<Failure, GenerateKeywords.Success> {
        val entropy = ByteArray(ENTROPY_BYTES).also { SecureRandom().nextBytes(it) }
        val mnemonic = Keys.mnemonic(entropy)
        val address = Keys.address(Keys.publicKey(Keys.keyPair(mnemonic)), chain.addressPrefix)
        return Either.Right(GenerateKeywords.Success(entropy.toHex(), mnemonic.split(" "), address))
    }

    /** Keeps the account of the words, which must be those of the entropy. */
    override suspend fun generateSentinelAccount(entropy: String, keywords: List<String>): Either<Failure, Success> {
        val mnemonic = keywords.joinToString(" ")
        // The && keeps Keys.entropy from running on words that fail isValid. The hex compare then
        // refuses valid words that are not the generated ones, such as the same words in another
        // order that still pass the checksum.
        if (!Keys.isValid(mnemonic) || Keys.entropy(mnemonic).toHex() != entropy) return Either.Left(Failure.AppError)
        val account = account(mnemonic)
        // Only the same address already stored is refused; a different account on the chain is
        // replaced by setAccount below.
        if (baseDao.getAccount(chain.chainName)?.address == account.address)
            return Either.Left(GenerateSentinelAccount.CreateAccountFailure.AccountExistsFailure)
        baseDao.setAccount(account)
        return Either.Right(Success)
    }

    override suspend fun generateAccount(): Either<Failure, Success> {
        // The words are neither returned nor kept here; only the account derived from them is
        // stored.
        val mnemonic = Keys.mnemonic(ByteArray(ENTROPY_BYTES).also { SecureRandom().nextBytes(it) })
        baseDao.setAccount(account(mnemonic))
        return Either.Right(Success)
    }

    /** Refuses words that are not a 12 or 24 word mnemonic with a right checksum. */
    override suspend fun restoreAccount(mnemonic: String): Either<Failure, Success> {
        if (!Keys.isValid(mnemonic)) return Either.Left(Failure.AppError)
        baseDao.setAccount(account(mnemonic))
        return Either.Right(Success)
    }

    /**
     * Throws, uncaught, when no account is stored for the chain.
     */
    override suspend fun getAccount() =
        co.talrilio.dvpn.domain.features.wallet.model.Account(storedAccount().address)

    /**
     * A missing account and a failed query both end as Left(AppError); balance is reached only on
     * Right, where its cast holds.
     */
    override suspend fun fetchBalance(): Either<Failure, FetchBalances.Success> =
        runCatching { storedAccount() }.fold(
            { account -> fetchBalance(account).let { if (it.isRight) Either.Right(FetchBalances.Success(balance(it))) else Either.Left(Failure.AppError) } },
            { Either.Left(Failure.AppError) }
        )

    override suspend fun fetchWalletStats(): Either<Failure, FetchWalletStats.Success> {
        val balance = fetchBalance()
        return if (balance.isRight) Either.Right(FetchWalletStats.Success((balance as Either.Right).b.accountBalance))
        else Either.Left(Failure.AppError)
    }

    /** The chain serves no market price. */
    override suspend fun getCurrentPrice(): Either<Failure, GetCurrentPrice.Success> = Either.Left(Failure.AppError)

    /**
     * Requests, subscription payloads and session starts are all signed and sent the same way.
     */
    override suspend fun signRequestAndBroadcast(messages: List<Any>): Either<Failure, Success> = broadcast(messages)

    override suspend fun signSubscribedRequestAndBroadcast(walletAddress: String, payload: List<Any>) = broadcast(payload)

    override suspend fun startNodeSession(messages: List<Any>): Either<Failure, Success> = broadcast(messages)

    /** The signature, in base64, over the session id as 8 big-endian bytes. */
    override suspend fun getSignature(session: Session): String =
        Base64.getEncoder().encodeToString(Keys.sign(keyPair(), ByteBuffer.allocate(8).putLong(session.id).array()))

    internal suspend fun fetchAuthorization(account: Account) = query {
        // The reply's account is a packed Any; broadcast reads its number and sequence from it.
        cosmos.auth.v1beta1.QueryGrpc.newFutureStub(channel(account)).withDeadlineAfter(DEADLINE, TimeUnit.SECONDS)
            .account(AuthProto.QueryAccountRequest.newBuilder().setAddress(account.address).build()).await()
    }

    internal suspend fun fetchBalance(account: Account) = query {
        cosmos.bank.v1beta1.QueryGrpc.newFutureStub(channel(account)).withDeadlineAfter(DEADLINE, TimeUnit.SECONDS)
            .allBalances(BankProto.QueryAllBalancesRequest.newBuilder().setAddress(account.address).build()).await()
    }

    internal suspend fun fetchBondedValidators(account: Account) = validators(account, "BOND_STATUS_BONDED")

    internal suspend fun fetchUnbondedValidators(account: Account) = validators(account, "BOND_STATUS_UNBONDED")

    internal suspend fun fetchUnbondingValidators(account: Account) = validators(account, "BOND_STATUS_UNBONDING")

    internal suspend fun fetchDelegations(account: Account) = query {
        staking(account).delegatorDelegations(
            StakingProto.QueryDelegatorDelegationsRequest.newBuilder().setDelegatorAddr(account.address).build()
        ).await()
    }

    internal suspend fun fetchUnboundingDelegations(account: Account) = query {
        staking(account).delegatorUnbondingDelegations(
            StakingProto.QueryDelegatorUnbondingDelegationsRequest.newBuilder().setDelegatorAddr(account.address).build()
        ).await()
    }

    internal suspend fun fetchRewards(account: Account) = query {
        staking(account).delegationTotalRewards(
            StakingProto.QueryDelegationTotalRewardsRequest.newBuilder().setDelegatorAddress(account.address).build()
        ).await()
    }

    internal suspend fun fetchNodeInfo(account: Account) = query {
        staking(account).getNodeInfo(StakingProto.GetNodeInfoRequest.getDefaultInstance()).await()
    }

    private suspend fun validators(account: Account, status: String) = query {
        staking(account).validators(StakingProto.QueryValidatorsRequest.newBuilder().setStatus(status).build()).await()
    }

    /**
     * Signs [messages] in direct sign mode with the account's number and sequence and broadcasts
     * them. An account the chain does not know, or too few tokens for the transaction, is
     * WalletInsufficientFundsFailure.
     */
    private suspend fun broadcast(messages: List<Any>): Either<Failure, Success> = try {
        // Throws when no account is stored; the catch below turns that into AppError.
        val account = storedAccount()
        val authorization = fetchAuthorization(account)
        // Any failed account query ends here, a timeout as much as an unknown account.
        if (authorization.isLeft) {
            Either.Left(ConnectToNodeFailure.WalletInsufficientFundsFailure)
        } else {
            val base = AuthProto.BaseAccount.parseFrom((authorization as Either.Right).b.account.value)
            val keyPair = keyPair()
            // Body and auth info are serialised once, and the same bytes go into both SignDoc and
            // TxRaw, so the signed bytes are exactly the sent bytes.
            val body = TxProto.TxBody.newBuilder().addAllMessages(messages).build().toByteString()
            // There is one signer: the compressed public key wrapped in an Any with its type URL,
            // direct sign mode, and the account's current sequence. The fee is FEE in chain.denom,
            // with GAS_LIMIT gas.
            val authInfo = TxProto.AuthInfo.newBuilder()
                .addSignerInfos(
                    TxProto.SignerInfo.newBuilder()
                        .setPublicKey(
                            Any.newBuilder().setTypeUrl(PUB_KEY_TYPE).setValue(
                                Secp256k1Proto.PubKey.newBuilder().setKey(ByteString.copyFrom(Keys.publicKey(keyPair))).build().toByteString()
                            )
                        )
                        .setModeInfo(TxProto.ModeInfo.newBuilder().setSingle(TxProto.ModeInfo.Single.newBuilder().setMode(SIGN_MODE_DIRECT)))
                        .setSequence(base.sequence)
                )
                .setFee(
                    TxProto.Fee.newBuilder().setGasLimit(GAS_LIMIT)
                        .addAmount(CoinOuterClass.Coin.newBuilder().setDenom(chain.denom).setAmount(FEE))
                )
                .build().toByteString()
            // The signature covers body, auth info, chain id and account number, so it holds only
            // for this chain and this account; Keys.sign hashes these bytes first.
            val signDoc = TxProto.SignDoc.newBuilder().setBodyBytes(body).setAuthInfoBytes(authInfo)
                .setChainId(chain.chainId).setAccountNumber(base.accountNumber).build()
            // TxRaw carries the signed bytes plus the 64-byte r-then-s signature.
            val txRaw = TxProto.TxRaw.newBuilder().setBodyBytes(body).setAuthInfoBytes(authInfo)
                .addSignatures(ByteString.copyFrom(Keys.sign(keyPair, signDoc.toByteArray()))).build()
            // Sync mode returns once the node has checked the transaction, before it is in a
            // block, so code 0 does not yet mean included.
            val response = ServiceGrpc.newFutureStub(channel(account)).withDeadlineAfter(DEADLINE, TimeUnit.SECONDS)
                .broadcastTx(TxProto.BroadcastTxRequest.newBuilder().setTxBytes(txRaw.toByteString()).setMode(BROADCAST_SYNC).build())
                .await().txResponse
            // Non-zero codes other than CODE_INSUFFICIENT_FUNDS are logged with the node's raw
            // log.
            when (response.code) {
                0 -> Either.Right(Success)
                CODE_INSUFFICIENT_FUNDS -> Either.Left(ConnectToNodeFailure.WalletInsufficientFundsFailure)
                else -> Either.Left(Failure.AppError).also { Timber.e(response.rawLog) }
            }
        }
    } catch (error: Exception) {
        // Any exception, whether from the store, the mnemonic, parsing or the network, becomes
        // AppError.
        Timber.e(error)
        Either.Left(Failure.AppError)
    }

    /**
     * Callers must pass a Right, or the cast throws; fetchTime is the device clock at mapping
     * time.
     */
    private fun balance(response: Either<Failure, BankProto.QueryAllBalancesResponse>) = AccountBalance(
        balances = (response as Either.Right).b.balancesList.map { Coin(it.denom, it.amount) },
        fetchTime = System.currentTimeMillis()
    )

    private fun account(mnemonic: String): Account {
        val publicKey = Keys.publicKey(Keys.keyPair(mnemonic))
        // The chain name is the store's key, and the public key is kept as base64 of its 33
        // compressed bytes.
        return Account(Keys.address(publicKey, chain.addressPrefix), chain.chainName, Base64.getEncoder().encodeToString(publicKey))
    }

    private fun storedAccount(): Account = baseDao.getAccount(chain.chainName) ?: error("No account")

    /**
     * The mnemonic is fetched and the key derived on every signature; nothing here caches them.
     */
    private suspend fun keyPair() = Keys.keyPair(solarRepository.fetchPersistedMnemonic())

    /**
     * The channel follows the account's stored chain name, and ChannelBuilder reuses one channel
     * per endpoint.
     */
    private fun channel(account: Account) = ChannelBuilder.getChain(BaseChain.getChain(account.baseChain))

    /**
     * withDeadlineAfter fixes the deadline when the stub is made, so the 30 seconds count from
     * here, not from when the call is sent.
     */
    private fun staking(account: Account) =
        cosmos.staking.v1beta1.QueryGrpc.newFutureStub(channel(account)).withDeadlineAfter(DEADLINE, TimeUnit.SECONDS)

    /**
     * Any throwable from call is logged and becomes Left(AppError); a returned value becomes
     * Right.
     */
    private suspend fun <T> query(call: suspend () -> T): Either<Failure, T> =
        runCatching { Either.Right(call()) }.onFailure { Timber.e(it) }.getOrElse { Either.Left(Failure.AppError) }

    /**
     * Gives two lowercase hex digits per byte, and a negative byte such as -1 formats as ff, so 32
     * bytes give 64 characters.
     */
    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    companion object {
        /**
         * 32 bytes are 256 bits of entropy, which give 24 words.
         */
        private const val ENTROPY_BYTES = 32
        private const val DEADLINE = 30L
        private const val SIGN_MODE_DIRECT = 1
        private const val BROADCAST_SYNC = 2
        private const val GAS_LIMIT = 200_000L
        private const val FEE = "20000"
        private const val CODE_INSUFFICIENT_FUNDS = 5
        private const val PUB_KEY_TYPE = "/cosmos.crypto.secp256k1.PubKey"
    }
}
