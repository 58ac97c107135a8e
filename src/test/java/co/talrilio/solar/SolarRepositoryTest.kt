package co.talrilio.solar

import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.FetchAppKey
import co.talrilio.dvpn.domain.features.solar.RedeemCode
import co.talrilio.dvpn.domain.features.solar.SignIn
import co.talrilio.dvpn.domain.features.solar.model.request.AddMnemonicParams
import co.talrilio.dvpn.domain.features.solar.model.request.DeleteMnemonicRequest
import co.talrilio.dvpn.domain.features.solar.model.request.FetchAppKeyRequest
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesRequest
import co.talrilio.dvpn.domain.features.solar.model.request.RedeemCodeRequest
import co.talrilio.dvpn.domain.features.solar.model.request.SetAppKeyParams
import co.talrilio.dvpn.domain.features.solar.model.request.SignInRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.solar.core.data.CredentialDatastore
import co.talrilio.solar.core.data.SecurePreferences
import co.talrilio.solar.core.di.solarModule
import co.talrilio.solar.core.util.sha256

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn

/** The account backend client as solarModule builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SolarRepositoryTest {

    private lateinit var koin: Koin

    /** Koin keeps single instances in the module, so each test closes the container it started. */
    @After
    fun tearDown() = koin.close()
    /**
     * This is a getter, not a stored value, so each use resolves from the current test's container
     * and never holds an instance past its close.
     */
    private val repository get() = koin.get<SolarRepository>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(solarModule)
        }.koin
    }

    @Test
    fun `sign in, app key and backed-up mnemonics, then sign out clears the stores`() = runBlocking {
        // BackendServer stores only the SHA-256 of "secret" and compares that hash directly with
        // the password field it receives. Expecting "secret" to sign in therefore means the
        // repository sends the hashed password.
        server.addAccount("ann@example.com", "secret")
        // The server answers a wrong password with 401 InvalidCredentials, which the repository is
        // expected to turn into InvalidSignIn.
        assertEquals(SignIn.SignInFailure.InvalidSignIn, repository.signIn(SignInRequest("ann@example.com", "wrong")).requireLeft())
        assertTrue(repository.signIn(SignInRequest("ann@example.com", "secret")).isRight)

        // The account has no encrypted_app_key yet, so the server answers 404 AppKeyNotFound.
        assertEquals(FetchAppKey.FetchAppKeyFailure.AppKeyNotFound, repository.fetchAppKey(FetchAppKeyRequest("secret")).requireLeft())
        // The server accepts setAppKey only when the body's key equals the stored password hash,
        // so a success shows the repository sends that hash as the key.
        assertTrue(repository.setAppKey(SetAppKeyParams("secret")).isRight)
        val securePreferences = koin.get<SecurePreferences>()
        val appKey = securePreferences.getAppKey()
        // The local app key is blanked, so the next fetch must rebuild it from the
        // encrypted_app_key the server kept. It then has to match the key read before.
        securePreferences.setAppKey("")
        assertEquals(appKey, repository.fetchAppKey(FetchAppKeyRequest("secret")).requireRight().appKey)

        val mnemonic = "abandon ability able about above absent absorb abstract absurd abuse access accident"
        assertTrue(repository.addMnemonic(AddMnemonicParams("sent1qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq", mnemonic)).isRight)
        val listed = repository.fetchMnemonics().requireRight().mnemonics.single()
        assertEquals(mnemonic, listed.mnemonic)
        // The server marks an account's first mnemonic as the default, because is_default is set
        // while the list is still empty.
        assertTrue(listed.isDefault)
        // The server removes entries whose checksum equals the mnemonic_hash it receives. Deleting
        // by mnemonic.sha256() therefore works only if that matches the checksum stored when the
        // mnemonic was added.
        assertTrue(repository.deleteMnemonic(DeleteMnemonicRequest(mnemonic.sha256())).isRight)
        assertTrue(repository.fetchMnemonics().requireRight().mnemonics.isEmpty())

        assertTrue(repository.signOut().isRight)
        // Sign-out is expected to remove the stored token and to reset the local app key to an
        // empty string, not to null.
        assertNull(koin.get<CredentialDatastore>().getToken())
        assertEquals("", securePreferences.getAppKey())
    }

    @Test
    fun `nodes are filtered by country and paged`() = runBlocking {
        // The server matches country against location_country_code; the test needs at least one DE
        // node in the data file.
        val german = repository.fetchNodes(GetNodesRequest(countryCode = "DE")).requireRight()
        assertTrue(german.nodes.isNotEmpty())
        assertTrue(german.nodes.all { it.locationCountryCode == "DE" })
        // The server skips the status filter when no status is sent. An equal total means the
        // default request's status keeps every DE node.
        assertEquals(german.total, repository.fetchNodes(GetNodesRequest(countryCode = "DE", status = null)).requireRight().total)

        val first = repository.fetchNodes(GetNodesRequest()).requireRight()
        // The server reads the page number from the query; an absent or unparsable page counts as
        // page 1.
        val last = repository.fetchNodes(GetNodesRequest(page = first.lastPage)).requireRight()
        assertEquals(BackendServer.PER_PAGE, first.nodes.size)
        // With PER_PAGE 5 and, say, 12 nodes, lastPage is 3, the first page holds 5 nodes and the
        // last holds 12 - 2 × 5 = 2. With 10 nodes, the last page holds 10 - 5 = 5. The first page
        // must be full, so the data needs at least 5 nodes.
        assertEquals(first.total - (first.lastPage - 1) * BackendServer.PER_PAGE, last.nodes.size)
    }

    @Test
    fun `a known promotion code is redeemed and an unknown one refused`() = runBlocking {
        // The code needs no signed-in account. After its first use it is bound to that address,
        // and later redeems succeed only for the same address.
        server.redeemCodes["WELCOME"] = BackendServer.RedeemCode(requiresSolarId = false)
        // The server checks that the address starts with sent1 before it looks up the code, and
        // otherwise refuses with InvalidBlockchainAddress.
        val address = "sent1qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq"

        assertTrue(repository.redeemCode(RedeemCodeRequest(address, "WELCOME")).isRight)
        assertEquals(
            RedeemCode.RedeemCodeFailure.InvalidPromotionCode,
            repository.redeemCode(RedeemCodeRequest(address, "NOPE")).requireLeft()
        )
    }

    companion object {
        private val server = BackendServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() with no port binds a free one and returns a base URL ending in a slash.
            val url = server.start()
            // Both properties get the same URL because one server answers the auth, profile,
            // blockchain and dvpn paths alike.
            System.setProperty("solar.accountApiUrl", url)
            System.setProperty("solar.apiUrl", url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
