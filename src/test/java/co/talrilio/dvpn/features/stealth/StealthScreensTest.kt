/*
 * Drives the Stealth screens of HomeActivity under Robolectric against the backend of the class's
 * AppHost, which starts once for the class while AppHost.finish runs after each test. Most tests
 * sign a user in through the repositories Koin provides, set that user's subscription on the
 * backend, then navigate and tap through the app, waiting with AppHost.waitUntil for screens and
 * list sizes to settle because loading happens off the main thread. Two tests drive the countries
 * and nodes adapters directly to check how their filters swap rows. One test builds a
 * StealthCountriesViewModel over a fake node source that returns no nodes.
 */
package co.talrilio.dvpn.features.stealth

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import co.talrilio.dvpn.R
import co.talrilio.dvpn.SolarApplication
import co.talrilio.dvpn.core.platform.view.OnInfiniteLoadListener
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.fake
import co.talrilio.dvpn.domain.features.node.NodeData
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.domain.features.stealth.GetStealthFavouritesCount
import co.talrilio.dvpn.domain.features.stealth.IsStealthNodeConnected
import co.talrilio.dvpn.domain.features.stealth.model.StealthClientNode
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData
import co.talrilio.dvpn.domain.features.stealth.model.result.FetchStealthNodesResult
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository
import co.talrilio.dvpn.domain.features.solar.model.request.SignInRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.features.home.HomeActivity
import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import co.talrilio.dvpn.features.nodes.model.CountryModel
import co.talrilio.dvpn.features.stealth.adapter.CountriesAdapter
import co.talrilio.dvpn.features.stealth.adapter.StealthNodesAdapter
import co.talrilio.dvpn.features.stealth.model.FavouriteModel
import co.talrilio.dvpn.features.stealth.model.QuickConnectModel
import co.talrilio.dvpn.features.stealth.model.StealthNodeModel
import co.talrilio.dvpn.features.stealth.state.QuickConnectState
import co.talrilio.dvpn.start.AppHost
import co.talrilio.dvpn.start.AppHost.Companion.click
import co.talrilio.dvpn.start.AppHost.Companion.clickRow
import co.talrilio.dvpn.start.AppHost.Companion.reach
import co.talrilio.dvpn.start.AppHost.Companion.restoreWallet

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.Purchases
import com.google.android.material.button.MaterialButton

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService

/** The Stealth countries screen in the app: it leads by the user's subscription, and lists what a paid user picks from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SolarApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StealthScreensTest {

    /**
     * Built on first access, which in the signed-in tests comes after signIn has run; the Home
     * connection test uses the activity restoreWallet returns instead.
     */
    private val activity by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    @After
    fun tearDown() = AppHost.finish()

    @Test
    fun `J20, J24 and J25 an unpaid user is led through the promo to the purchases, where a store purchase is restored`() {
        // The account is added with no subscription, so opening the countries leads to the promo.
        val account = signIn("unpaid@example.com")
        openStealthCountries()

        AppHost.waitUntil { AppHost.screenName(activity) == "stealthPromoFragment" }
        activity.findViewById<View>(R.id.btnContinue).performClick()
        AppHost.waitUntil { AppHost.screenName(activity) == "stealthPurchasesFragment" }

        // Registers a purchase for the Purchases SDK's current app user, so the restore below
        // finds one.
        host.backend.addRestorablePurchase(Purchases.sharedInstance.appUserID)
        // The restore link is a ClickableSpan inside the text, so the test calls onClick on the
        // first span and then confirms the dialog with its positive button.
        val restore = activity.findViewById<TextView>(R.id.tvRestorePurchases)
        (restore.text as Spanned).getSpans(0, restore.text.length, ClickableSpan::class.java).first().onClick(restore)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        reach(activity, "stealthCountriesFragment")
        // The account object returned at sign-in reflects the backend's state after the restore.
        assertTrue(account.stealthSubscriptionActive)
    }

    @Test
    fun `an active subscription lists the countries, and quick connect picks a stealth node`() {
        signIn("paid@example.com")
        host.backend.activateStealthSubscription("paid@example.com")
        openStealthCountries()

        // More than two rows means the countries arrived, since rows 0 and 1 are quick connect and
        // the favourites.
        AppHost.waitUntil { (activity.findViewById<RecyclerView>(R.id.rvCountries)?.adapter?.itemCount ?: 0) > 2 }
        val list = activity.findViewById<RecyclerView>(R.id.rvCountries)
        assertEquals("stealthCountriesFragment", AppHost.screenName(activity))

        // Row 0 is quick connect; tapping it must leave a stealth-type node selected in the
        // activity's SelectedNodeViewModel.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val selected = activity.getViewModel<SelectedNodeViewModel>()
        AppHost.waitUntil { selected.selectedNode != null }
        assertEquals(NodeData.NodeType.STEALTH, selected.selectedNodeType)
    }

    @Test
    fun `J22 and J23 a node of a country is made a favourite, listed among the favourites and removed there`() {
        signIn("favourites@example.com")
        host.backend.activateStealthSubscription("favourites@example.com")
        openStealthCountries()
        val favourites = GlobalContext.get().get<GetStealthFavouritesCount>()
        // Reads the favourites count through its use case on each call, blocking on the IO
        // dispatcher, so waitUntil can poll it.
        val count = { runBlocking(Dispatchers.IO) { favourites.run().requireRight().count } }

        // Rows 0 and 1 are quick connect and the favourites; the countries follow.
        clickRow(activity, R.id.rvCountries, position = 2)
        reach(activity, "stealthNodesFragment")
        // Position 0 of the nodes list is quick connect, so 1 is the first node; the long press
        // opens an options dialog whose first option adds the favourite here and removes it below,
        // as the count shows.
        clickRow(activity, R.id.rvList, position = 1, long = true)
        chooseFirstOption()
        AppHost.waitUntil { count() == 1 }

        // Back returns to the countries, where row 1 opens the favourites.
        activity.onBackPressedDispatcher.onBackPressed()
        reach(activity, "stealthCountriesFragment")
        clickRow(activity, R.id.rvCountries, position = 1)
        reach(activity, "stealthFavouritesFragment")
        clickRow(activity, R.id.rvList, position = 1, long = true)
        chooseFirstOption()
        AppHost.waitUntil { count() == 0 }
    }

    @Test
    fun `J26 and J27 Home shows the active subscription and connects to the stealth node quick connect picked`() {
        // restoreWallet supplies its own activity, used for this whole test instead of the lazy
        // one.
        val home = restoreWallet()
        signIn("connect@example.com")
        host.backend.activateStealthSubscription("connect@example.com")
        click(home, R.id.btnSwitch)
        reach(home, "nodeSelectionFragment")
        // Selecting the stealth tab of the node selection's bottom navigation opens the stealth
        // countries.
        home.findViewById<BottomNavigationView>(R.id.nodeBottomNav).selectedItemId = R.id.stealthNodes
        reach(home, "stealthCountriesFragment")
        // Picking a country row returns to Home with a stealth node chosen.
        clickRow(home, R.id.rvCountries)
        reach(home, "homeFragment")
        // The stand-in's subscriptions are bought in the app's store, which shows no countdown.
        val inApp = home.getString(R.string.stealth_subscribed_inapp)
        AppHost.waitUntil { home.findViewById<TextView>(R.id.tvStealthVpnSubtitle).text.toString() == inApp }

        val isConnected = GlobalContext.get().get<IsStealthNodeConnected>()
        // Polls IsStealthNodeConnected, reading the connection state from the right side of its
        // result.
        val connected = { runBlocking(Dispatchers.IO) { isConnected.run().b.isConnected } }
        // With a null prepare result VpnService.prepare reports no consent is needed, so
        // connecting goes on without the system dialog.
        ShadowVpnService.setPrepareResult(null)
        // Waits for the chosen node's name before tapping connect.
        AppHost.waitUntil { home.findViewById<TextView>(R.id.tvNodeName).text.isNotEmpty() }
        click(home, R.id.btnConnect)
        AppHost.waitUntil { connected() && home.findViewById<MaterialButton>(R.id.btnConnect).isChecked }
        // A second tap on the same button disconnects.
        click(home, R.id.btnConnect)
        AppHost.waitUntil { !connected() }
    }

    @Test
    fun `a search swaps a node list's rows on the main thread, and rows added or updated under it land once`() {
        // Builds a German node model whose name, de-id, is what the searches match.
        val node = { id: Long -> StealthNodeModel(StealthNodeData(StealthClientNode(id, "DE", "de-$id", "", ""))) }
        // Three rows: quick connect and two nodes.
        val adapter = StealthNodesAdapter({}, {}, {}).apply { addAll(listOf(QuickConnectModel, node(1), node(2))) }
        search(adapter, "de-2", rows = 1)
        // Updates node 2 while the search shows only it; clearing the search then shows three
        // rows, so the update did not add a row.
        adapter.update(node(2).copy(isFavourite = true))
        search(adapter, "", rows = 3)
        // Added while unfiltered, so there are four rows and the search after still finds one.
        adapter.addMore(listOf(node(3)))
        assertEquals(4, adapter.itemCount)
        search(adapter, "de-2", rows = 1)
        // Removing the only node a search shows keeps the others.
        adapter.remove(node(2))
        // Node 2 is gone, and clearing the search shows quick connect with nodes 1 and 3.
        search(adapter, "", rows = 3)
    }

    @Test
    fun `a search swaps the country rows on the main thread and an update keeps its row, and quick connect with no nodes fails`() {
        val japan = CountryModel("JP", "Asia", "Japan")
        val adapter = CountriesAdapter({}, {}, {})
        // Four rows: quick connect, the favourites and two countries, of which only Japan matches
        // "japan".
        adapter.submitList(listOf(QuickConnectModel, FavouriteModel(), CountryModel("DE", "Europe", "Germany"), japan))
        search(adapter, "japan", rows = 1)
        // Updating Japan while it is the only shown row keeps four rows once the search is
        // cleared.
        adapter.update(japan)
        search(adapter, "", rows = 4)
        search(adapter, "japan", rows = 1)

        val koin = GlobalContext.get()
        // Any other member of this repository throws, so only the node fetch is faked.
        val noNodes = fake<SolarRepository>("fetchStealthNodes" to { _ -> Either.Right(FetchStealthNodesResult(1, emptyList(), 1, 5, 0)) })
        // The other two dependencies come from Koin; only the node fetch is replaced with one
        // returning no nodes.
        val countries = StealthCountriesViewModel(koin.get(), koin.get(), FetchStealthNodes(noNodes.instance, koin.get()))
        countries.selectQuickConnect()
        // With no nodes to pick, quick connect ends in Failure.
        AppHost.waitUntil { countries.quickConnectState.value == QuickConnectState.Failure }
    }

    @Test
    fun `the node lists show their first page again when their view is rebuilt after two pages`() {
        // Six favourites: the first page shows quick connect and five nodes, 6 rows, and the
        // second adds the last one, 7 rows.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<StealthCacheRepository>().persistFavourites((100L..105L).toList()) }
        AppHost.waitUntil { AppHost.screenName(activity) == "welcomeScreenFragment" }
        val nav = AppHost.navController(activity)
        // A null country lists all nodes; its second page brings it to quick connect plus ten
        // nodes, 11 rows.
        nav.navigate(R.id.stealthNodesFragment, StealthNodesFragmentArgs(null, "All").toBundle())
        loadSecondPage("stealthNodesFragment", count = 11)
        nav.navigate(R.id.stealthFavouritesFragment)
        loadSecondPage("stealthFavouritesFragment", count = 7)
        nav.navigate(R.id.stealthNodesFragment, StealthNodesFragmentArgs("DE", "Germany").toBundle())
        // Germany's list shows three rows before going back through the other two lists.
        AppHost.waitUntil { rows() == 3 }

        // Back on each list, its rebuilt view shows quick connect and the first five nodes.
        for (screen in listOf("stealthFavouritesFragment", "stealthNodesFragment")) {
            activity.onBackPressedDispatcher.onBackPressed()
            AppHost.waitUntil { AppHost.screenName(activity) == screen && rows() == 6 }
        }
    }

    /**
     * Null until a list with this id is on screen.
     */
    private fun rows() = activity.findViewById<RecyclerView>(R.id.rvList)?.adapter?.itemCount

    /**
     * Waits for the first page, quick connect and five nodes, then asks the nav host's primary
     * fragment for more and waits for the given row count.
     */
    private fun loadSecondPage(screen: String, count: Int) {
        AppHost.waitUntil { AppHost.screenName(activity) == screen && rows() == 6 }
        (AppHost.navHost(activity).childFragmentManager.primaryNavigationFragment as OnInfiniteLoadListener).onLoadMore()
        AppHost.waitUntil { rows() == count }
    }

    /**
     * Filters [adapter] by [query]. On a device performFiltering runs on a worker thread (Robolectric runs the
     * whole filter inline), so there it leaves the rows shown alone; publishResults swaps them.
     */
    private fun <A> search(adapter: A, query: String, rows: Int) where A : RecyclerView.Adapter<*>, A : Filterable {
        // Takes the row count before filtering, to check that performFiltering leaves it alone.
        val (shown, filter) = adapter.itemCount to adapter.filter
        val performFiltering = Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java)
        // Runs performFiltering through reflection on another thread and joins it, as a device
        // would; the row count must not change, since swapping rows belongs to publishResults.
        thread { performFiltering.apply { isAccessible = true }.invoke(filter, query) }.join()
        assertEquals(shown, adapter.itemCount)
        // Under Robolectric the whole filter runs inline, so the new row count can be checked at
        // once.
        filter.filter(query)
        assertEquals(rows, adapter.itemCount)
    }

    private fun chooseFirstOption() {
        // Taps the first row of the latest dialog's option list.
        val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        options.performItemClick(options.getChildAt(0), 0, 0)
    }

    /**
     * Adds the account on the backend, signs in through SolarRepository and sets the session
     * state, blocking on the IO dispatcher; returns the backend account so a test can read its
     * subscription state.
     */
    private fun signIn(email: String) = runBlocking(Dispatchers.IO) {
        val account = host.backend.addAccount(email, "secret")
        val koin = GlobalContext.get()
        koin.get<SolarRepository>().signIn(SignInRequest(email, "secret"))
        koin.get<UserRepository>().setSessionState(1)
        account
    }

    private fun openStealthCountries() {
        // Waits for the welcome screen before navigating straight to the Stealth countries.
        AppHost.waitUntil { AppHost.screenName(activity) == "welcomeScreenFragment" }
        AppHost.navController(activity).navigate(R.id.stealthCountriesFragment)
    }

    companion object {
        /**
         * One host for the whole class, started in startHost and stopped in stopHost.
         */
        private val host = AppHost()

        @JvmStatic
        @BeforeClass
        fun startHost() = host.start()

        @JvmStatic
        @AfterClass
        fun stopHost() = host.stop()
    }
}
