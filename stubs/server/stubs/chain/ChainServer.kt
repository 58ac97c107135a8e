/*
 * Stand-in for the dVPN chain's gRPC node: it answers the account, balance, staking and node-info
 * queries the wallet makes from in-memory state, and applies broadcast transactions to that state
 * after checking the signer's secp256k1 signature over the sign doc, the account number and the
 * sequence, and taking the fee. Each message of a transaction goes to the handler registered for
 * its type URL; other gRPC services can be added before start.
 */
package stubs.chain

import com.google.protobuf.Any
import com.google.protobuf.ByteString

import cosmos.auth.v1beta1.AuthProto
import cosmos.bank.v1beta1.BankProto
import cosmos.base.v1beta1.CoinOuterClass
import cosmos.crypto.secp256k1.Secp256k1Proto
import cosmos.staking.v1beta1.StakingProto
import cosmos.tx.v1beta1.ServiceGrpc
import cosmos.tx.v1beta1.TxProto

import io.grpc.BindableService
import io.grpc.Server
import io.grpc.Status
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.stub.StreamObserver

import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.MessageDigest

import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner

class ChainServer(val chainId: String = "sentinelhub-2", val denom: String = "udvpn", val fee: Long = 20_000) {

    class Account(val address: String, val number: Long) {
        var sequence = 0L
        var publicKey: ByteArray? = null
        val balances = mutableMapOf<String, Long>()
    }

    /** Applies one message of a transaction signed by [signer]; throws to fail the transaction. */
    fun interface MessageHandler {
        fun apply(signer: Account, message: Any)
    }

    val accounts = mutableMapOf<String, Account>()
    private val handlers = mutableMapOf<String, MessageHandler>()
    private val services = mutableListOf<BindableService>(Auth(), Bank(), Staking(), Tx())
    private lateinit var server: Server

    fun addService(service: BindableService) {
        services += service
    }

    fun addHandler(typeUrl: String, handler: MessageHandler) {
        handlers[typeUrl] = handler
    }

    /** Starts on a free localhost port and gives the endpoint, "localhost:port". */
    fun start(): String {
        server = NettyServerBuilder.forAddress(InetSocketAddress("localhost", 0)).apply { services.forEach { addService(it) } }
            .build().start()
        return "localhost:${server.port}"
    }

    fun stop() {
        server.shutdownNow()
    }

    @Synchronized
    fun account(address: String) = accounts.getOrPut(address) { Account(address, accounts.size + 1L) }

    /** Adds [amount] of [denom] to the balance of [address], making the account known to the chain. */
    @Synchronized
    fun credit(address: String, amount: Long, denom: String = this.denom) {
        account(address).balances.merge(denom, amount, Long::plus)
    }

    private inner class Auth : cosmos.auth.v1beta1.QueryGrpc.QueryImplBase() {
        override fun account(request: AuthProto.QueryAccountRequest, observer: StreamObserver<AuthProto.QueryAccountResponse>) {
            val account = synchronized(this@ChainServer) { accounts[request.address] }
                ?: return observer.onError(Status.NOT_FOUND.withDescription("account ${request.address} not found").asException())
            // Unlike a Cosmos SDK node, the public key recorded by a transaction is never put into
            // the BaseAccount, so this query does not show it.
            val base = AuthProto.BaseAccount.newBuilder().setAddress(account.address)
                .setAccountNumber(account.number).setSequence(account.sequence).build()
            observer.answer(
                AuthProto.QueryAccountResponse.newBuilder()
                    .setAccount(Any.newBuilder().setTypeUrl("/cosmos.auth.v1beta1.BaseAccount").setValue(base.toByteString()))
                    .build()
            )
        }
    }

    private inner class Bank : cosmos.bank.v1beta1.QueryGrpc.QueryImplBase() {
        override fun allBalances(
            request: BankProto.QueryAllBalancesRequest,
            observer: StreamObserver<BankProto.QueryAllBalancesResponse>
        ) {
            // Denoms keep the order they were first credited, and ones spent down to zero stay
            // listed as 0, with no pagination; a Cosmos SDK node returns only nonzero coins,
            // sorted by denom.
            val balances = synchronized(this@ChainServer) { accounts[request.address]?.balances?.toMap().orEmpty() }
            observer.answer(
                BankProto.QueryAllBalancesResponse.newBuilder().addAllBalances(
                    balances.map { (denom, amount) -> CoinOuterClass.Coin.newBuilder().setDenom(denom).setAmount(amount.toString()).build() }
                ).build()
            )
        }
    }

    /** Nothing is staked on this chain: the staking and rewards queries answer empty. */
    private inner class Staking : cosmos.staking.v1beta1.QueryGrpc.QueryImplBase() {
        override fun validators(r: StakingProto.QueryValidatorsRequest, o: StreamObserver<StakingProto.QueryValidatorsResponse>) =
            o.answer(StakingProto.QueryValidatorsResponse.getDefaultInstance())

        override fun delegatorDelegations(
            r: StakingProto.QueryDelegatorDelegationsRequest,
            o: StreamObserver<StakingProto.QueryDelegatorDelegationsResponse>
        ) = o.answer(StakingProto.QueryDelegatorDelegationsResponse.getDefaultInstance())

        override fun delegatorUnbondingDelegations(
            r: StakingProto.QueryDelegatorUnbondingDelegationsRequest,
            o: StreamObserver<StakingProto.QueryDelegatorUnbondingDelegationsResponse>
        ) = o.answer(StakingProto.QueryDelegatorUnbondingDelegationsResponse.getDefaultInstance())

        override fun delegationTotalRewards(
            r: StakingProto.QueryDelegationTotalRewardsRequest,
            o: StreamObserver<StakingProto.QueryDelegationTotalRewardsResponse>
        ) = o.answer(StakingProto.QueryDelegationTotalRewardsResponse.getDefaultInstance())

        override fun getNodeInfo(r: StakingProto.GetNodeInfoRequest, o: StreamObserver<StakingProto.GetNodeInfoResponse>) =
            o.answer(
                StakingProto.GetNodeInfoResponse.newBuilder()
                    .setDefaultNodeInfo(StakingProto.DefaultNodeInfo.newBuilder().setNetwork(chainId)).build()
            )
    }

    private inner class Tx : ServiceGrpc.ServiceImplBase() {
        override fun broadcastTx(request: TxProto.BroadcastTxRequest, observer: StreamObserver<TxProto.BroadcastTxResponse>) {
            val (code, log) = synchronized(this@ChainServer) {
                // Messages run inside this call whatever the request's broadcast mode, and
                // undecodable bytes give code 1 here, not the SDK's decode-error code 2.
                runCatching { apply(TxProto.TxRaw.parseFrom(request.txBytes)) }
                    .fold({ it }, { CODE_FAILED to (it.message ?: it.toString()) })
            }
            observer.answer(
                TxProto.BroadcastTxResponse.newBuilder()
                    .setTxResponse(TxProto.TxResponse.newBuilder().setCode(code).setRawLog(log).setTxhash(sha256(request.txBytes.toByteArray()).hex()))
                    .build()
            )
        }
    }

    private fun apply(tx: TxProto.TxRaw): Pair<Int, String> {
        val authInfo = TxProto.AuthInfo.parseFrom(tx.authInfoBytes)
        // Only the first signer info and first signature are used, and direct signing is assumed
        // whatever the mode info says; a Cosmos SDK node checks every signer.
        val signerInfo = authInfo.getSignerInfos(0)
        val publicKey = Secp256k1Proto.PubKey.parseFrom(signerInfo.publicKey.value).key.toByteArray()
        val signer = accounts.values.firstOrNull { it.publicKey?.contentEquals(publicKey) == true }
            ?: accounts[addressOf(publicKey)]
            ?: return CODE_UNKNOWN_ADDRESS to "account not found"
        val signDoc = TxProto.SignDoc.newBuilder().setBodyBytes(tx.bodyBytes).setAuthInfoBytes(tx.authInfoBytes)
            .setChainId(chainId).setAccountNumber(signer.number).build()
        if (!verify(publicKey, sha256(signDoc.toByteArray()), tx.getSignatures(0))) return CODE_UNAUTHORIZED to "signature verification failed"
        if (signerInfo.sequence != signer.sequence) return CODE_WRONG_SEQUENCE to "account sequence mismatch"
        val feeAmount = authInfo.fee.amountList.filter { it.denom == denom }.sumOf { it.amount.toLong() }
        // The minimum is a fixed amount, not the gas limit times a minimum gas price as on a
        // Cosmos SDK node.
        if (feeAmount < fee) return CODE_INSUFFICIENT_FEE to "insufficient fee"
        if ((signer.balances[denom] ?: 0) < feeAmount) return CODE_INSUFFICIENT_FUNDS to "insufficient funds"
        signer.publicKey = publicKey
        signer.sequence++
        signer.balances.merge(denom, -feeAmount, Long::plus)
        // There is no rollback: if a handler throws, changes made by earlier messages stay,
        // whereas the SDK reverts all message effects of a failed transaction but keeps the fee
        // and sequence.
        TxProto.TxBody.parseFrom(tx.bodyBytes).messagesList.forEach { message ->
            val handler = handlers[message.typeUrl] ?: return CODE_UNKNOWN_REQUEST to "unknown message ${message.typeUrl}"
            handler.apply(signer, message)
        }
        return 0 to ""
    }

    private fun verify(publicKey: ByteArray, hash: ByteArray, signature: ByteString): Boolean {
        val bytes = signature.toByteArray()
        if (bytes.size != 64) return false
        val signer = ECDSASigner().apply { init(false, ECPublicKeyParameters(CURVE.curve.decodePoint(publicKey), CURVE)) }
        val s = BigInteger(1, bytes.copyOfRange(32, 64))
        return s <= CURVE.n.shiftRight(1) && signer.verifySignature(hash, BigInteger(1, bytes.copyOfRange(0, 32)), s)
    }

    /** The bech32 address ("sent" prefix) of a compressed public key, as the chain derives it. */
    private fun addressOf(publicKey: ByteArray): String {
        val ripemd = org.bouncycastle.crypto.digests.RIPEMD160Digest()
        val sha = sha256(publicKey)
        ripemd.update(sha, 0, sha.size)
        return Bech32.encode("sent", ByteArray(20).also { ripemd.doFinal(it, 0) })
    }

    private fun <T> StreamObserver<T>.answer(value: T) {
        onNext(value)
        onCompleted()
    }

    companion object {
        private val CURVE = SECNamedCurves.getByName("secp256k1").let { ECDomainParameters(it.curve, it.g, it.n, it.h) }
        const val CODE_UNAUTHORIZED = 4
        const val CODE_INSUFFICIENT_FUNDS = 5
        const val CODE_UNKNOWN_REQUEST = 6
        const val CODE_UNKNOWN_ADDRESS = 9
        const val CODE_INSUFFICIENT_FEE = 13
        const val CODE_WRONG_SEQUENCE = 32
        const val CODE_FAILED = 1

        fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

        private fun ByteArray.hex() = joinToString("") { "%02X".format(it) }
    }
}
