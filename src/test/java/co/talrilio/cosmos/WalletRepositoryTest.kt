/*
 * Checks the wallet repository against a local chain server that starts once for the class, with
 * its gRPC endpoint placed in a system property before any test builds a repository. The first
 * test derives keys from the well-known all-"abandon" test phrase, then checks that restore
 * accepts it and refuses bad phrases. The second test credits the restored address, reads the
 * balance back, broadcasts a signed transaction, and checks the account as the chain sees it.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.base.BaseData
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.wallet.model.Coin

import java.lang.reflect.Proxy
import java.util.Base64

import kotlinx.coroutines.runBlocking

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.chain.ChainServer

/** The wallet's keys, and its queries and transactions against the chain stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletRepositoryTest {

    private val mnemonic = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

    /** The mnemonic the app keeps: what fetchPersistedMnemonic gives the wallet to sign with. */
    private val solar = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SolarRepository::class.java)) { _, method, _ ->
        if (method.name == "fetchPersistedMnemonic") mnemonic else error("unexpected ${method.name}")
    } as SolarRepository

    /**
     * The solar proxy answers only fetchPersistedMnemonic; any other call on it, equals and
     * toString included, throws and fails the test.
     */
    private val repository = WalletRepositoryImpl(BaseData(RuntimeEnvironment.getApplication()), solar)

    @Test
    fun `the published test mnemonic gives its known key and address, and a bad checksum is refused`() = runBlocking {
        val keyPair = Keys.keyPair(mnemonic)
        assertEquals("cosmos19rl4cm2hmr8afy4kldpxz3fka4jguq0auqdal4", Keys.address(Keys.publicKey(keyPair), "cosmos"))

        assertTrue(repository.restoreAccount(mnemonic).isRight)
        assertEquals(Keys.address(Keys.publicKey(keyPair), "sent"), repository.getAccount().address)
        // Swapping the last word breaks the checksum, and a three-word phrase is refused as well.
        assertTrue(repository.restoreAccount(mnemonic.replace("about", "abandon")).isLeft)
        assertTrue(repository.restoreAccount("abandon ability able").isLeft)
    }

    @Test
    fun `a credited balance is read back and a signed transaction is accepted and pays its fee`() = runBlocking {
        repository.restoreAccount(mnemonic)
        val address = repository.getAccount().address
        // Both tests share the chain in the companion, and the first test never broadcasts, so the
        // sequence of 1 and the balance checked below count only this test's transaction.
        chain.credit(address, 1_000_000)

        assertEquals(listOf(Coin("udvpn", "1000000")), repository.fetchBalance().requireRight().accountBalance!!.balances)

        // Even with an empty message list, the signed transaction is accepted, moves the sequence
        // to 1 and charges chain.fee, leaving 1_000_000 minus the fee.
        assertTrue(repository.signRequestAndBroadcast(emptyList()).isRight)
        val account = chain.accounts.getValue(address)
        assertEquals(1L, account.sequence)
        assertEquals(1_000_000 - chain.fee, account.balances["udvpn"])
        // The public key the chain recorded must equal the base64 key stored in BaseData.
        assertEquals(Base64.getEncoder().encodeToString(account.publicKey), repository.account().publicKey)
    }

    /**
     * Reads the stored account through a fresh BaseData on the same application; the receiver goes
     * unused, and the !! fails the test when nothing was stored.
     */
    private fun WalletRepositoryImpl.account() = BaseData(RuntimeEnvironment.getApplication()).getAccount("SENTINEL_MAIN")!!

    companion object {
        private val chain = ChainServer()

        @JvmStatic
        @BeforeClass
        fun startChain() {
            // Runs before any test instance exists, so every repository built in a field
            // initializer sees the chain's endpoint.
            System.setProperty("cosmos.grpcEndpoint", chain.start())
        }

        @JvmStatic
        @AfterClass
        fun stopChain() = chain.stop()
    }
}
