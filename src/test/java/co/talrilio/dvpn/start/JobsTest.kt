/*
 * End-to-end tests that boot the whole app under Robolectric and walk user journeys from Welcome
 * through to Home, the profile, the settings and node selection. A single AppHost, started once
 * per class, serves the backend, chain and public-address stubs. Each test builds a fresh
 * HomeActivity, directly or through restoreWallet, and drives it with AppHost's click, clickRow
 * and reach helpers. Tests that need the app's internals fetch them from Koin's GlobalContext.
 * After each test, AppHost.finish empties the process-wide DataStores and stops Koin, so the next
 * application starts Koin again. Because the stubs stay up across tests, their state (balances,
 * subscriptions, redeem codes, the minimum version) builds up from test to test.
 */
package co.talrilio.dvpn.start

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import co.talrilio.dvpn.R
import co.talrilio.cosmos.Keys
import co.talrilio.dvpn.SolarApplication
import co.talrilio.dvpn.core.platform.util.AppSharedPreferences
import co.talrilio.dvpn.domain.features.dvpn.GetDefaultDns
import co.talrilio.dvpn.domain.features.dvpn.GetTunnel
import co.talrilio.dvpn.domain.features.dvpn.UpdateDns
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelState
import co.talrilio.dvpn.domain.features.dvpn.model.DvpnTunnel
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import co.talrilio.dvpn.domain.features.hub.model.Subscription
import co.talrilio.dvpn.domain.features.hub.model.VpnProfile
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.hub.SubscribeToNode
import co.talrilio.dvpn.domain.features.solar.FetchNodes
import co.talrilio.dvpn.domain.features.solar.model.Node
import co.talrilio.dvpn.domain.features.solar.model.SubscribedData
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesRequest
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.features.changedns.model.DnsModel
import co.talrilio.dvpn.features.home.DvpnViewModel
import co.talrilio.dvpn.features.home.HomeActivity
import co.talrilio.dvpn.features.home.HomeFragment
import co.talrilio.dvpn.features.nodes.NodeListFragment
import co.talrilio.dvpn.features.nodes.NodeListFragmentArgs
import co.talrilio.dvpn.features.nodes.NodeListViewModel
import co.talrilio.dvpn.features.nodes.adapter.NodesAdapter
import co.talrilio.dvpn.features.nodes.model.SubscriptionModel
import co.talrilio.dvpn.features.nodes.state.NodesState
import co.talrilio.dvpn.features.payment.PaymentFragment
import co.talrilio.dvpn.start.AppHost.Companion.MNEMONIC
import co.talrilio.dvpn.start.AppHost.Companion.click
import co.talrilio.dvpn.start.AppHost.Companion.clickRow
import co.talrilio.dvpn.start.AppHost.Companion.reach
import co.talrilio.dvpn.start.AppHost.Companion.restoreWallet

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

import stubs.backend.BackendServer

/** The app as SolarApplication joins it: its nine modules, and the paths a user walks from Welcome. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SolarApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JobsTest {

    /**
     * Runs after every test so the credentials and the last connected node from one walk never
     * reach the next, and so the next application can start Koin without a clash.
     */
    @After
    fun tearDown() = AppHost.finish()

    /**
     * The instance registry is Koin internal API, hence the opt-in; it is the only way here to
     * list every registered definition.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun `every definition of the nine modules resolves`() {
        // Koin was started by the SolarApplication that Robolectric created for this test, so the
        // registry holds every module the application loads.
        val koin = GlobalContext.get()
        // The same definition can sit under several registry keys, so distinct makes each one
        // resolve once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // A floor on the count, so a test that finds an empty or partly loaded registry cannot
        // pass by checking almost nothing.
        assertTrue(definitions.size > 100)
        // Each definition is resolved by its primary type and qualifier; any failure is rethrown
        // with the type in the message, which names the definition that broke.
        definitions.forEach { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                .onFailure { throw AssertionError("${definition.primaryType} does not resolve", it) }
        }
    }

    /**
     * Walks the local-wallet creation journey and checks that the stored account can be read back.
     */
    @Test
    fun `J1 a new local wallet is made from Welcome, and the user reaches Home`() {
        // setup() takes the activity through create, start and resume, so its nav host shows the
        // first screen.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Each of the words shown must hold text; a blank view would mean the mnemonic was not
        // rendered.
        assertTrue(createWallet(activity).all { it.isNotBlank() })
        click(activity, R.id.btnStartTheApp)
        reach(activity, "homeFragment")

        // GetAccount runs on the IO dispatcher; requireRight turns a Left result into a test
        // failure rather than a null account.
        val account = runBlocking(Dispatchers.IO) { GlobalContext.get().get<GetAccount>().run().requireRight().account }
        // The address must carry the prefix this test expects for a key the wallet itself derived.
        assertTrue(account!!.address.startsWith("sent1"))
    }

    /**
     * Going back must not generate a new mnemonic: the words shown again must match the words
     * first shown, in the same order.
     */
    @Test
    fun `J1 back from the next screen, the new wallet's words show again`() {
        // A fresh activity; createWallet below does the whole walk up to the screen after the
        // words.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val words = createWallet(activity)
        // Back goes through the dispatcher, as a system back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        // reach also checks the screen again for views that overlap, so a redraw after back is
        // checked as well.
        reach(activity, "newWithoutSolarFragment")
        // List equality compares the 24 words in order.
        assertEquals(words, mnemonicWords(activity))
    }

    /**
     * Finds the 24 word views by resource name, mnemonic_0 to mnemonic_23, and reads their text in
     * index order.
     */
    private fun mnemonicWords(activity: FragmentActivity) =
        (0 until 24).map { activity.findViewById<TextView>(activity.resources.getIdentifier("mnemonic_$it", "id", activity.packageName)).text.toString() }

    /** Makes a new wallet from Welcome up to the screen after its words, and gives the words shown. */
    private fun createWallet(activity: FragmentActivity): List<String> {
        // Every reach waits for the destination, then checks the overlap rule on the window and on
        // any shown dialogs.
        reach(activity, "welcomeScreenFragment")
        // Continuing without the account sign-in leads to the local-wallet setup.
        click(activity, R.id.btnContinueWithoutSolarId)
        // Setup offers a new mnemonic or an existing one; this walk takes the new one.
        reach(activity, "setupWithoutSolarFragment")
        // btnNewMnemonics leads to the screen that shows the generated words.
        click(activity, R.id.btnNewMnemonics)
        // The words must be read here, before Continue, because the caller compares them with what
        // shows after back.
        reach(activity, "newWithoutSolarFragment")
        // Taken before the countdown wait, so the check is on the words as first shown.
        val words = mnemonicWords(activity)
        // Continue shows once the 30 s countdown is over.
        AppHost.waitUntil { activity.findViewById<View>(R.id.btnContinue).visibility == View.VISIBLE }
        // Only pressed once visible; performClick on a hidden button would not be a step a user
        // could take.
        click(activity, R.id.btnContinue)
        // The journey stops at the last onboarding screen, so each caller decides whether to go on
        // to Home or back.
        reach(activity, "solarFinalOnBoardingFragment")
        // The words are returned in index order for comparison.
        return words
    }

    /**
     * Restores from AppHost's MNEMONIC through the paste path and checks that the derived account
     * matches.
     */
    @Test
    fun `J2 a wallet is restored from a pasted mnemonic, and the user reaches Home`() {
        // restoreWallet already asserts the screens up to Home; this test adds the account check.
        val activity = restoreWallet()
        // The account is read from the app's own use case, not from the UI, so the stored key is
        // what gets checked.
        val account = runBlocking(Dispatchers.IO) { GlobalContext.get().get<GetAccount>().run().requireRight().account }
        // Derives the expected address from the same mnemonic with the test's Keys helper; both
        // sides must agree on key pair, public key and prefix.
        assertEquals(Keys.address(Keys.publicKey(Keys.keyPair(MNEMONIC)), "sent"), account!!.address)
        // Checks that no navigation happened after restoreWallet returned.
        assertEquals("homeFragment", AppHost.screenName(activity))
    }

    /**
     * Credits a wallet on the chain stub and then checks how the profile renders the address and
     * the balance.
     */
    @Test
    fun `J8 the profile shows the wallet's address and its balance in tokens`() {
        // Its own wallet, so that the balance stays apart from the other walks' credits.
        val mnemonic = "letter advice cage absurd amount doctor acoustic avoid letter advice cage above"
        // Computed before the restore so the chain stub can be credited first and the profile's
        // first balance query already sees the funds.
        val address = Keys.address(Keys.publicKey(Keys.keyPair(mnemonic)), "sent")
        // A credit of 2,505,000 must read as 2.51 below, so the screen divides by a million and
        // rounds to two places, the half rounding up.
        host.chain.credit(address, 2_505_000)
        // Restoring this mnemonic instead of the default keeps the balance check apart from other
        // tests' credits.
        val activity = restoreWallet(mnemonic)
        // ivProfile is the Home toolbar entry to the profile.
        click(activity, R.id.ivProfile)
        // The address and balance load after the screen shows, so each is waited for on its own.
        reach(activity, "profileFragment")
        // Waits only for some text, then compares it exactly, so a wrong address fails with a
        // clear diff rather than a timeout.
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.tvSentinelAddress).text.isNotEmpty() }
        // The shown address must match the one derived from the mnemonic.
        assertEquals(address, activity.findViewById<TextView>(R.id.tvSentinelAddress).text.toString())
        // An exact string match, so the formatting is checked, not only the value.
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.tvBalance).text.toString() == "2.51" }
    }

    /**
     * Two passes through the DNS dialog: Done with nothing picked keeps a stored value, and Done
     * after a pick stores the picked address.
     */
    @Test
    fun `J28 a DNS picked in the settings is what new tunnels use`() {
        // The DNS setting is independent of the wallet, but the settings are reached from Home.
        val activity = restoreWallet()
        // Kept so both passes read the stored DNS through the same use case.
        val getDefaultDns = GlobalContext.get().get<GetDefaultDns>()
        // A stored DNS that is none of the choices checks no row, and Done keeps it.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UpdateDns>().run(UpdateDns.UpdateDnsParams("9.9.9.9")) }
        // Opens the settings from Home.
        click(activity, R.id.ivSettings)
        // Settings must show before its DNS switch can be clicked.
        reach(activity, "settingsFragment")
        // btnSwitch on the settings screen opens the DNS chooser.
        click(activity, R.id.btnSwitch)
        // The chooser is a dialog destination, so reach also checks the dialog's window for
        // overlap.
        reach(activity, "changeDnsDialog")
        // The dialog's own toolbar is found through the nav host's newest child fragment, since
        // the activity's findViewById would reach the activity toolbar instead.
        AppHost.navHost(activity).childFragmentManager.fragments.last().requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_dns_done, 0)
        // Done closes the dialog back to the settings.
        reach(activity, "settingsFragment")
        // The stored value is read back unchanged.
        assertEquals("9.9.9.9", runBlocking(Dispatchers.IO) { getDefaultDns.run().requireRight().dns })

        // Second pass: reopen the chooser.
        click(activity, R.id.btnSwitch)
        // A new dialog instance, so its views are looked up again below.
        reach(activity, "changeDnsDialog")
        // Again the newest child fragment of the nav host, which is the new dialog.
        val dialog = AppHost.navHost(activity).childFragmentManager.fragments.last().requireView()
        // lvDns holds the DNS choices.
        val list = dialog.findViewById<ListView>(R.id.lvDns)
        // The choices load asynchronously; more than one is needed so a pick can differ from a
        // default.
        AppHost.waitUntil { list.adapter.count > 1 }
        // The last choice is picked, whatever number of entries the adapter holds.
        val picked = list.adapter.count - 1
        // performItemClick goes through the list's item click listener without needing a row view.
        list.performItemClick(null, picked, 0)
        // Done on the dialog's toolbar saves the pick.
        dialog.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_dns_done, 0)

        // The expected address comes from the adapter's own model, so the test does not hard-code
        // the list's contents.
        val expected = (list.adapter.getItem(picked) as DnsModel).address
        // Saving is asynchronous, so the stored DNS is polled until it matches.
        AppHost.waitUntil { runBlocking(Dispatchers.IO) { getDefaultDns.run().requireRight().dns } == expected }
    }

    /**
     * Creates a tunnel directly through the repository, then resets from the settings and waits
     * for the tunnel to disappear.
     */
    @Test
    fun `J29 resetting the configuration in the settings deletes the app's tunnel`() {
        // Home and its settings are only reached with a wallet.
        val activity = restoreWallet()
        // The same Koin context serves both the tunnel setup and the check.
        val koin = GlobalContext.get()
        // GetTunnel gives Right while a tunnel named SolarDVPN exists and Left once it is gone.
        val getTunnel = koin.get<GetTunnel>()
        // The tunnel is made outside the UI so the reset has something to delete.
        runBlocking(Dispatchers.IO) {
            // The repository is resolved inside the IO block, where it is used.
            val repository = koin.get<DVPNRepository>()
            // A fixed profile; its key is 32 bytes, each set to 7.
            val profile = VpnProfile("10.8.0.2/24", "node.localhost", "51820", "node.localhost:51820", ByteArray(32) { 7 })
            // A fresh key pair from the repository, tied to subscription 1.
            repository.createOrUpdate("SolarDVPN", profile, repository.generateKeyPair(), subscriptionId = 1)
        }
        // Precondition: the tunnel exists before the reset.
        assertTrue(runBlocking(Dispatchers.IO) { getTunnel.run(GetTunnel.Params("SolarDVPN")) }.isRight)

        // Opens the settings from Home.
        click(activity, R.id.ivSettings)
        // The reset button sits on the settings screen.
        reach(activity, "settingsFragment")
        // The reset runs in the background, so the check polls.
        click(activity, R.id.btnResetConfiguration)
        // Left from GetTunnel is the sign that the tunnel was deleted.
        AppHost.waitUntil { runBlocking(Dispatchers.IO) { getTunnel.run(GetTunnel.Params("SolarDVPN")) }.isLeft }
    }

    /**
     * Walks the full paid journey: browse by continent and country, pay for a large amount of
     * data, connect, then disconnect.
     */
    @Test
    fun `J12, J15 and J17 a node picked by continent and country is paid for, connected to and disconnected`() {
        // Uses the default wallet, then funds it on the chain stub.
        val activity = restoreWallet()
        // 3,000,000,000 covers the 2,200,000,000 deposit made below.
        host.chain.credit(Keys.address(Keys.publicKey(Keys.keyPair(MNEMONIC)), "sent"), 3_000_000_000)
        // On Home, btnSwitch opens node selection.
        click(activity, R.id.btnSwitch)
        // Node selection holds a pager of tabs.
        reach(activity, "nodeSelectionFragment")
        // Page 1 of the pager is the one that holds rvContinents.
        activity.findViewById<ViewPager2>(R.id.nodePager).currentItem = 1
        // clickRow waits until row 0 is bound, then clicks it.
        clickRow(activity, R.id.rvContinents)
        // Picking a continent lists its countries.
        reach(activity, "countriesFragment")
        // Row 0 of the countries.
        clickRow(activity, R.id.rvCountries)
        // The country's node list.
        reach(activity, "nodeListFragment")
        // Row 0 of the node list.
        clickRow(activity, R.id.rvNodes)

        // The node has no subscription yet: the payment sheet opens for it.
        val fragments = AppHost.navHost(activity).childFragmentManager
        // Waits until the sheet has a view, so its buttons can be found.
        AppHost.waitUntil { fragments.findFragmentByTag(PaymentFragment::class.java.name)?.view != null }
        // requireView fails the test if the view went away.
        val payment = fragments.findFragmentByTag(PaymentFragment::class.java.name)!!.requireView()
        // 2,200 GB of a node at 1 DVPN per GB: a total beyond the Int range.
        repeat(2_199) { payment.findViewById<View>(R.id.tvCounterPlus).performClick() }
        // Subscribing returns the user to Home.
        payment.findViewById<View>(R.id.btnSubscribe).performClick()
        // Home shows once the subscription is made.
        reach(activity, "homeFragment")
        // The sentinel stub must have recorded the full total; a deposit clipped to the Int range
        // would differ.
        assertEquals(2_200_000_000, host.sentinel.subscriptions.last().deposit)
        // The tunnel is checked through the use case, not the UI.
        val getTunnel = GlobalContext.get().get<GetTunnel>()
        // Gives the tunnel's state, or null while no tunnel exists.
        val tunnelState = { runBlocking(Dispatchers.IO) { getTunnel.run(GetTunnel.Params("SolarDVPN")) }.let { if (it.isRight) it.requireRight().tunnel.state else null } }

        // A null prepare result makes VpnService.prepare report that permission is already
        // granted, so no consent screen opens.
        ShadowVpnService.setPrepareResult(null)
        // Connect once Home has the subscription's quota.
        val home = AppHost.navHost(activity).childFragmentManager.primaryNavigationFragment as HomeFragment
        // Connect before the quota arrives would not test the journey the user takes.
        AppHost.waitUntil { home.dvpnViewModel.hasQuota }
        // First click connects.
        click(activity, R.id.btnConnect)
        // Disconnect once Home shows the connection.
        AppHost.waitUntil { tunnelState() == DvpnTunnel.State.UP && activity.findViewById<MaterialButton>(R.id.btnConnect).isChecked }
        // Second click disconnects.
        click(activity, R.id.btnConnect)
        // The tunnel must reach DOWN, not vanish.
        AppHost.waitUntil { tunnelState() == DvpnTunnel.State.DOWN }
    }

    /**
     * Opens search from node selection and checks that it filters the node list by name.
     */
    @Test
    fun `J13 a search from node selection lists the nodes whose name holds the query`() {
        // Node selection is reached from Home.
        val activity = restoreWallet()
        // btnSwitch on Home.
        click(activity, R.id.btnSwitch)
        // Its toolbar carries the search action.
        reach(activity, "nodeSelectionFragment")
        // The listener opens the search and reports the click as not consumed.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        // The search screen shows the node list first.
        reach(activity, "searchFragment")
        // Reads the shown rows' monikers, sorted so the check does not depend on row order.
        val monikers = {
            val list = activity.findViewById<RecyclerView>(R.id.rvNodes)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvNodeMoniker).text.toString() }.sorted()
        }
        // A query typed while the first page still loads is dropped: the user types once the nodes show.
        AppHost.waitUntil { monikers().isNotEmpty() }
        // The search screen's own toolbar menu.
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Here, unlike on node selection, the action must report the click as consumed, expanding
        // the search view.
        assertTrue(menu.performIdentifierAction(R.id.action_search, 0))
        (menu.findItem(R.id.action_search).actionView as SearchView).setQuery("de-1", false)

        // Both names hold the query: node-de-11 contains de-1 as well.
        AppHost.waitUntil { monikers() == listOf("node-de-1", "node-de-11") }
    }

    /**
     * Checks only that the sign-up page loads its fixed address.
     */
    @Test
    fun `J3 sign-up opens the account provider's page`() {
        // A fresh activity with no wallet shows Welcome.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Welcome offers sign-up.
        reach(activity, "welcomeScreenFragment")
        // Sign-up opens a web view screen.
        click(activity, R.id.btnSignUpSolarId)
        // The sign-up screen holds wvSignUp.
        reach(activity, "solarSignUpFragment")
        // The load may come after the screen shows, so the last loaded URL is polled.
        AppHost.waitUntil { shadowOf(activity.findViewById<WebView>(R.id.wvSignUp)).lastLoadedUrl == "https://account.provider.example/create?type=inapp" }
    }

    /**
     * Links an existing local wallet to an account created on the backend stub.
     */
    @Test
    fun `J9 and J6 signing in later from the profile links the local wallet to the Solar ID`() {
        // The backend stub account the sign-in below uses.
        val account = host.backend.addAccount("later@example.com", "secret")
        // A local wallet first, so there is something to link.
        val activity = restoreWallet()
        // The profile offers signing in later.
        click(activity, R.id.ivProfile)
        // The profile shows the sign-in button.
        reach(activity, "profileFragment")
        // Sign-in from the profile goes back to Welcome.
        click(activity, R.id.btnSignInWithSolarId)
        // Welcome, this time with a wallet already stored.
        reach(activity, "welcomeScreenFragment")
        // The sign-in button on Welcome.
        click(activity, R.id.btnSignInSolarId)
        // The email and password form.
        reach(activity, "solarSignInFragment")
        // Matches the account added above.
        activity.findViewById<EditText>(R.id.etEmail).setText("later@example.com")
        // Same password as the stub account.
        activity.findViewById<EditText>(R.id.etPassword).setText("secret")
        // The backend stub checks the credentials.
        click(activity, R.id.btnSignIn)
        // With a local wallet present, sign-in asks whether to link it.
        reach(activity, "solarLinkMnemonicsFragment")
        // Linking sends the wallet's mnemonic to the backend.
        click(activity, R.id.btnLinkToSolarId)
        // Linking ends at the last onboarding screen.
        reach(activity, "solarFinalOnBoardingFragment")

        // The stub account holds exactly one stored mnemonic after linking.
        assertEquals(1, account.mnemonics.size)
        // The repository's session state must read 1 after the link.
        assertEquals(1, runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserRepository>().getSessionState() })
    }

    /**
     * Signs in to an account without a wallet: the app backs up a new mnemonic, which must survive
     * going back.
     */
    @Test
    fun `J4 and J5 signing in to a Solar ID without a wallet backs up a new one, and the user reaches Home`() {
        // A stub account with no mnemonic.
        val account = host.backend.addAccount("new@example.com", "secret")
        // A fresh activity without a wallet.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Welcome first.
        reach(activity, "welcomeScreenFragment")
        // Sign-in from Welcome.
        click(activity, R.id.btnSignInSolarId)
        // The sign-in form.
        reach(activity, "solarSignInFragment")
        // Matches the account added above.
        activity.findViewById<EditText>(R.id.etEmail).setText("new@example.com")
        // Same password as the stub account.
        activity.findViewById<EditText>(R.id.etPassword).setText("secret")
        // The backend stub checks the credentials.
        click(activity, R.id.btnSignIn)
        // An account without a mnemonic leads to a new one.
        reach(activity, "newMnemonicsFragment")
        // Read before Continue for the comparison after back.
        val words = mnemonicWords(activity)
        // Continue backs the words up to the account.
        click(activity, R.id.btnContinue)
        // The backup ends at the last onboarding screen.
        reach(activity, "solarFinalOnBoardingFragment")
        // The backup stored exactly one mnemonic.
        assertEquals(1, account.mnemonics.size)
        // Back from the next screen, the same words show again.
        activity.onBackPressedDispatcher.onBackPressed()
        // The same words screen shows again.
        reach(activity, "newMnemonicsFragment")
        // The words match, in order.
        assertEquals(words, mnemonicWords(activity))
        // Continuing a second time.
        click(activity, R.id.btnContinue)
        // Back on the last onboarding screen.
        reach(activity, "solarFinalOnBoardingFragment")
        // Start leads to Home.
        click(activity, R.id.btnStartTheApp)
        // Home after the second pass.
        reach(activity, "homeFragment")

        // The session state must read 1.
        assertEquals(1, runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserRepository>().getSessionState() })
        // The profile shows the account's email.
        click(activity, R.id.ivProfile)
        // The profile loads the account after the screen shows.
        reach(activity, "profileFragment")
        // The email appears once the profile has loaded.
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.tvSolarId).text.toString() == "new@example.com" }
    }

    /**
     * Logs out from the profile and checks that the wallet is gone and the loading screen flag is
     * back.
     */
    @Test
    fun `J10 logging out from the profile forgets the wallet and starts again at Welcome`() {
        // A restored wallet to forget.
        val activity = restoreWallet()
        // The logout action is in the profile's toolbar menu.
        click(activity, R.id.ivProfile)
        // The profile's toolbar carries the logout item.
        reach(activity, "profileFragment")
        // The menu action must report the click as consumed.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_profile_log_out, 0))
        // Logout navigates back to Welcome.
        reach(activity, "welcomeScreenFragment")
        // The loading-screen flag is reported true again after logout.
        assertTrue(GlobalContext.get().get<AppSharedPreferences>().getLoadingScreenVisibility())
        // GetAccount gives Left once no wallet is stored.
        assertTrue(runBlocking(Dispatchers.IO) { GlobalContext.get().get<GetAccount>().run() }.isLeft)
    }

    /**
     * Opens the support and purchase web pages from the profile.
     */
    @Test
    fun `J11 and J18 the profile opens the support page, and the token purchase page for the wallet`() {
        // A restored wallet, whose address appears in the purchase URL.
        val activity = restoreWallet()
        // The profile holds both buttons.
        click(activity, R.id.ivProfile)
        // The profile is shown.
        reach(activity, "profileFragment")
        // Support opens a web view.
        click(activity, R.id.btnGetSupport)
        // The support screen.
        reach(activity, "supportFragment")
        // The support page loads straight away, so it is checked once, not polled.
        assertEquals("https://support.vendor.example", shadowOf(activity.findViewById<WebView>(R.id.wvSupport)).lastLoadedUrl)

        // Back to the profile for the second page.
        activity.onBackPressedDispatcher.onBackPressed()
        // The profile again.
        reach(activity, "profileFragment")
        // The purchase screen.
        click(activity, R.id.btnTopUp)
        // Its web view loads once the address is known.
        reach(activity, "purchasesFragment")
        // Not installed from the store: the purchase is made on the web page for the wallet's address.
        val address = Keys.address(Keys.publicKey(Keys.keyPair(MNEMONIC)), "sent")
        // The purchase screen's web view.
        val purchase = activity.findViewById<WebView>(R.id.wvPurchaseDvpn)
        // Polled, since the URL is built after the screen shows.
        AppHost.waitUntil { shadowOf(purchase).lastLoadedUrl == "https://purchase-api.example/web/purchase/gems?blockchain_address=$address" }
    }

    /**
     * Adds a redeem code to the backend stub and redeems it from the profile.
     */
    @Test
    fun `J19 a promotion code entered on the profile is redeemed for the wallet`() {
        // A code that does not need the account sign-in, so a local wallet can redeem it.
        host.backend.redeemCodes["WELCOME"] = BackendServer.RedeemCode(requiresSolarId = false)
        // Restores the default wallet.
        val activity = restoreWallet()
        // The redeem button is on the profile.
        click(activity, R.id.ivProfile)
        // The profile is shown.
        reach(activity, "profileFragment")
        // Opens an alert dialog rather than a screen, so reach is not used.
        click(activity, R.id.btnRedeemCode)
        // The newest dialog Robolectric saw.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's input field.
        dialog.findViewById<EditText>(R.id.input)!!.setText("WELCOME")
        // The positive button sends the code.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The stub records which address used the code.
        val address = Keys.address(Keys.publicKey(Keys.keyPair(MNEMONIC)), "sent")
        // Polled, since the request runs in the background.
        AppHost.waitUntil { host.backend.redeemCodes.getValue("WELCOME").usedBy == address }
        // The success toast follows the backend's answer.
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.redeem_success) }
    }

    /**
     * Subscribes outside the UI, picks the node from the subscribed list, then cancels the
     * subscription by long press.
     */
    @Test
    fun `J14 and J16 a subscribed node is picked from the subscribed list, and its subscription is cancelled there`() {
        // Its own wallet, so that the subscriptions of other walks stay apart from its list.
        val mnemonic = "legal winner thank year wave sausage worth useful legal winner thank yellow"
        // Restores before the credit; the subscription below needs the funds only then.
        val activity = restoreWallet(mnemonic)
        // 1,000,000,000 covers the subscription at the node's price.
        host.chain.credit(Keys.address(Keys.publicKey(Keys.keyPair(mnemonic)), "sent"), 1_000_000_000)
        // The first node the sentinel stub holds.
        val node = host.sentinel.nodes.first()
        // Subscribes through the use case, so the UI only has to list it.
        runBlocking(Dispatchers.IO) {
            // The price is given as a string with the unit suffix the use case takes.
            GlobalContext.get().get<SubscribeToNode>().run(SubscribeToNode.Params(node.address, "${node.price}udvpn"))
        }.requireRight()
        // Counts the active subscriptions across all wallets in the stub, so only the change
        // matters.
        val active = { host.sentinel.subscriptions.count { it.active } }
        // Taken after the subscription, before the cancel.
        val activeBefore = active()

        // On Home, btnSwitch opens node selection.
        click(activity, R.id.btnSwitch)
        // Node selection lists the subscribed node.
        reach(activity, "nodeSelectionFragment")
        // Row 0 is the only subscribed node of this wallet.
        clickRow(activity, R.id.rvNodes)
        // Picking it returns to Home.
        reach(activity, "homeFragment")
        // Home shows the picked node's moniker.
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.tvNodeName).text.toString() == node.moniker }

        // Back to node selection to cancel.
        click(activity, R.id.btnSwitch)
        // The list is rebuilt for this visit.
        reach(activity, "nodeSelectionFragment")
        // Waits for row 0 to be bound before pressing it.
        AppHost.waitUntil { activity.findViewById<RecyclerView>(R.id.rvNodes)?.findViewHolderForAdapterPosition(0) != null }
        // A long press opens a dialog of options.
        activity.findViewById<RecyclerView>(R.id.rvNodes).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The options dialog's list.
        val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Option 0 cancels the subscription.
        options.performItemClick(options.getChildAt(0), 0, 0)
        // Exactly one active subscription fewer.
        AppHost.waitUntil { active() == activeBefore - 1 }
    }

    /**
     * Raises the backend's minimum version so the app stops at the force-update screen.
     */
    @Test
    fun `J30 a version below the backend's minimum shows only the force-update screen, whose Update opens the store page`() {
        // The backend is shared with the other tests, so the finally block puts the old minimum
        // back.
        host.backend.androidMinVersion = "1.10.0"
        // Any failure below still restores the minimum.
        try {
            // The check runs when the activity starts.
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // The force-update screen replaces Welcome.
            reach(activity, "forceUpdateFragment")
            // Update asks the store to open.
            click(activity, R.id.btnUpdate)
            // The next started activity carries the store link for the app's package.
            assertEquals("market://details?id=co.talrilio.dvpn", shadowOf(activity).nextStartedActivity.dataString)
            // No back stack entry: the user cannot go back past the update screen.
            assertEquals(null, AppHost.navController(activity).previousBackStackEntry)
        } finally {
            // Restored even when an assertion above fails.
            host.backend.androidMinVersion = "1.0.0"
        }
    }

    /**
     * Calls setWallet while no wallet exists and checks that nothing is thrown on the test thread.
     */
    @Test
    fun `registering the wallet without one skips the registration instead of failing`() {
        // Collects anything thrown on the test thread while the handler is set.
        val failures = mutableListOf<Throwable>()
        // Catches exceptions escaping the main looper, which runs on this thread under
        // Robolectric.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> failures += e }
        // The handler is removed whatever happens below.
        try {
            // Welcome shows when there is no wallet.
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // No wallet stored at this point.
            reach(activity, "welcomeScreenFragment")
            // Registers the wallet through the view model with none stored.
            GlobalContext.get().get<DvpnViewModel>().setWallet("user")
            // Start of the wait.
            val asked = System.currentTimeMillis()
            // Runs the looper for a second of wall time, giving the request time to fail or
            // finish.
            AppHost.waitUntil { System.currentTimeMillis() - asked > 1_000 }
        } finally {
            // Restores the default handling for later tests.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        // No exception may have been caught.
        assertEquals(emptyList<Throwable>(), failures)
    }

    /**
     * Loads two pages of nodes, visits search and comes back, and checks both pages are still
     * listed.
     */
    @Test
    fun `the node list keeps every loaded page after a trip to search`() {
        // A restored wallet for Home.
        val activity = restoreWallet()
        // Opens the node list for all nodes without going through continents.
        AppHost.navController(activity).navigate(R.id.nodeListFragment, NodeListFragmentArgs(null, null, "All").toBundle())
        // The node list is shown.
        reach(activity, "nodeListFragment")
        // Counts the adapter's rows, not the bound views.
        val rows = { activity.findViewById<RecyclerView>(R.id.rvNodes).adapter!!.itemCount }
        // The first page holds 5 rows.
        AppHost.waitUntil { rows() == 5 }
        (AppHost.navHost(activity).childFragmentManager.primaryNavigationFragment as NodeListFragment).onLoadMore()
        // The second page adds 5 more.
        AppHost.waitUntil { rows() == 10 }
        // Opens search from the node list's toolbar.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        // The search screen replaces the list.
        reach(activity, "searchFragment")
        // Back returns to the list.
        activity.onBackPressedDispatcher.onBackPressed()
        // The list is shown again.
        reach(activity, "nodeListFragment")
        // Both pages are still there after the round trip.
        assertEquals(10, rows())
    }

    /**
     * Asks for page 2 of all nodes, changes the filter to one country before it arrives, and
     * checks that only the country's page shows.
     */
    @Test
    fun `a node page still loading for the filters before a change is dropped`() {
        // A restored wallet for Home.
        val activity = restoreWallet()
        // The node list for all nodes.
        AppHost.navController(activity).navigate(R.id.nodeListFragment, NodeListFragmentArgs(null, null, "All").toBundle())
        // The node list is shown.
        reach(activity, "nodeListFragment")
        // The list view, kept to read its adapter.
        val rows = activity.findViewById<RecyclerView>(R.id.rvNodes)
        // The first page of all nodes has 5 rows.
        AppHost.waitUntil { rows.adapter!!.itemCount == 5 }
        // The same view model the fragment uses, from the activity's Koin scope.
        val viewModel = activity.getViewModel<NodeListViewModel>()
        // Page 2 of all nodes is asked for, then the filters change before it arrives.
        (AppHost.navHost(activity).childFragmentManager.primaryNavigationFragment as NodeListFragment).onLoadMore()
        // Changing the filter starts a new first page.
        viewModel.loadNodes(countryCode = "DE")
        // Collects every page the view model sends after this point.
        val pages = mutableListOf<NodesState.Page>()
        // Observed forever, without a lifecycle, so pages are seen regardless of the fragment's
        // state.
        viewModel.nodesState.observeForever { if (it is NodesState.Page) pages += it }
        // Waits for the country's first page.
        AppHost.waitUntil { pages.any { it.isFirstPage } }
        // Start of a further wait.
        val shown = System.currentTimeMillis()
        // A second more, to let a stale page 2 arrive if it would.
        AppHost.waitUntil { System.currentTimeMillis() - shown > 1_000 }
        // Exactly one page, with the two country nodes; a page of all nodes would add a second
        // list.
        assertEquals(listOf(listOf("node-de-1", "node-de-11")), pages.map { page -> page.nodes.map { it.nodeData.node.moniker } })
    }

    /**
     * Binds one holder to an active row and then to a row that must not be clickable, checking
     * each click leaves nothing from the first binding.
     */
    @Test
    fun `a recycled subscribed row keeps no click of the row bound before when inactive or without node data`() {
        // The activity gives a context for the holder's views.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // An active node of country DE with only the fields the rows need.
        val node = Node(1, "sentnode1", true, "node", null, "STATUS_ACTIVE", null, "1000000", null, null, null, null, null, null, null, null, null, "DE", null, null, null, null, null, null, null, 5)
        // Builds a subscribed row for an id, with node data or without.
        val row = { id: Long, node: Node? -> SubscriptionModel(SubscribedData(Subscription(id, "sentnode$id", true), node), 1) }
        // Records the subscription ids the row clicks report.
        val clicked = mutableListOf<Long>()
        // The adapter's click listener records the subscription id.
        val adapter = NodesAdapter({ clicked += (it as SubscriptionModel).subscribedData.subscription.id }, {})
        // Row 1 active, row 2 inactive, row 3 without node data.
        adapter.addAll(listOf(row(1, node), row(2, node.copy(status = "STATUS_INACTIVE")), row(3, null)))
        // One holder, reused for every bind, as recycling would.
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        // Positions 1 and 2, the two rows that must not report a click.
        for (position in 1..2) {
            // First bound to the active row, which sets a click.
            adapter.onBindViewHolder(holder, 0)
            // Then rebound to the row under test.
            adapter.onBindViewHolder(holder, position)
            // The click must not reach the listener.
            holder.itemView.performClick()
        }
        // No click may have been recorded.
        assertEquals(emptyList<Long>(), clicked)
    }

    /**
     * Sets the tunnel up for one node, selects another node and then the connected one, and checks
     * the tunnel stays up.
     */
    @Test
    fun `selecting the connected node right after another one keeps its tunnel up`() {
        // Its own wallet, so the subscriptions filtered by owner below are only this test's.
        val mnemonic = "zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong"
        // The activity is not needed; the view model is driven directly.
        restoreWallet(mnemonic)
        // The owner address for the subscriptions.
        val address = Keys.address(Keys.publicKey(Keys.keyPair(mnemonic)), "sent")
        // Funds for both subscriptions.
        host.chain.credit(address, 1_000_000_000)
        // The Koin context for the use cases.
        val koin = GlobalContext.get()
        // Subscribes to the first two nodes; the first is the connected one, the second the other.
        val (connected, other) = runBlocking(Dispatchers.IO) {
            // FetchNodes with the default request lists nodes from the stub.
            koin.get<FetchNodes>().run(GetNodesRequest()).requireRight().nodes.take(2).map { data ->
                koin.get<SubscribeToNode>().run(SubscribeToNode.Params(data.node.blockchainAddress, "${data.node.defaultPrice}udvpn")).requireRight()
                // The wallet's newest subscription in the stub is the one just made.
                data.copy(subscription = Subscription(host.sentinel.subscriptions.last { it.owner == address }.id, data.node.blockchainAddress, true))
            }
        }
        // The repository that holds the tunnel.
        val repository = koin.get<DVPNRepository>()
        // Creates the tunnel for the connected node's subscription and marks it up.
        runBlocking(Dispatchers.IO) {
            // A fixed profile; its key is 32 bytes, each set to 7.
            val profile = VpnProfile("10.8.0.2/24", "node.localhost", "51820", "node.localhost:51820", ByteArray(32) { 7 })
            // Tied to the connected node's subscription id.
            repository.createOrUpdate("SolarDVPN", profile, repository.generateKeyPair(), subscriptionId = connected.subscription!!.id)
            // Marks the tunnel as up.
            repository.setTunnelState(SetTunnelState.SetTunnelStateParams("SolarDVPN", DvpnTunnel.State.UP))
        }
        // The quota cached for the other node's subscription is there when the connected node is set.
        val viewModel = koin.get<DvpnViewModel>()
        // The other node first, so its quota is cached when the connected node is set.
        for (node in listOf(other, connected)) {
            // Selecting a node loads its subscription and quota.
            viewModel.setNode(node)
            // Waits until the quota and the subscription state belong to this node.
            AppHost.waitUntil { viewModel.hasQuota && viewModel.subscriptionState.value?.subscriptionId == node.subscription!!.id }
        }
        // Start of a further wait.
        val shown = System.currentTimeMillis()
        // A second more, for any stray disconnect to happen.
        AppHost.waitUntil { System.currentTimeMillis() - shown > 1_000 }
        // The tunnel must still be up.
        assertEquals(DvpnTunnel.State.UP, runBlocking(Dispatchers.IO) { repository.getTunnel("SolarDVPN") }.requireRight().tunnel.state)
    }

    /**
     * Owns the host for the whole class.
     */
    companion object {
        /**
         * One host for all tests, so its stubs keep state across them.
         */
        private val host = AppHost()

        /**
         * Runs before any test, so the system properties are set before Robolectric creates the
         * application.
         */
        @JvmStatic
        @BeforeClass
        fun startHost() = host.start()

        /**
         * Stops every stub once all tests have run.
         */
        @JvmStatic
        @AfterClass
        fun stopHost() = host.stop()
    }
}
