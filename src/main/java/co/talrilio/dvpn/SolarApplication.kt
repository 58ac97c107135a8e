/*
 * Sets up the app process when it starts. onCreate first starts Koin with the listed modules, then
 * loads country data, plants a debug log tree, starts backend initialization and configures
 * purchases. The three use-case fields resolve from Koin lazily, so they are only read once
 * startKoin has run. The backend step runs asynchronously: on success it loads cached tunnels, and
 * it hands InitBackend a callback that restores state. The class also supplies the context and
 * baseDao that BaseCosmosApp requires.
 */
package co.talrilio.dvpn

import android.app.Application
import android.content.Context
import android.os.Build
import co.talrilio.cosmos.base.BaseCosmosApp
import co.talrilio.cosmos.base.BaseData
import co.talrilio.cosmos.core.di.walletModule
import co.talrilio.cosmos.di.cosmosModule
import co.talrilio.dvpn.cache.di.cacheModule
import co.talrilio.dvpn.core.di.appModule
import co.talrilio.dvpn.core.di.tunnelModule
import co.talrilio.dvpn.core.platform.util.revenueCatUserId
import co.talrilio.dvpn.domain.core.di.domainModule
import co.talrilio.dvpn.domain.features.dvpn.InitBackend
import co.talrilio.dvpn.domain.features.dvpn.LoadTunnels
import co.talrilio.dvpn.domain.features.dvpn.RestoreState
import co.talrilio.dvpn.hub.core.di.hubModule
import co.talrilio.solar.core.di.solarModule
import com.blongho.country_data.World
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import ee.solarlabs.stealth.vpn.di.stealthModule
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class SolarApplication : Application(), BaseCosmosApp {

    /**
     * Resolved from Koin on first access, so it must not be read before startKoin runs in
     * onCreate.
     */
    private val initBackend: InitBackend by inject()
    private val restoreState: RestoreState by inject()
    private val loadTunnels: LoadTunnels by inject()

    override fun onCreate() {
        super.onCreate()

        // Start Dependency Injection
        startKoin {
            androidContext(applicationContext)
            modules(
                appModule,
                cacheModule,
                tunnelModule,
                cosmosModule,
                walletModule,
                hubModule,
                solarModule,
                domainModule,
                stealthModule
            )
        }

        // Setup resources
        World.init(context)

        // Setup Log recorder
        setupTimber()

        // Prepare DVPN backend
        initDVpnBackend()

        // RevenueCat setup
        configurePurchases()
    }

    private fun configurePurchases() {
        Purchases.debugLogsEnabled = false
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "goog_REVENUECAT_API_KEY_PLACEHOLDER")
                .build()
        )

        // Purchases.sharedInstance is only available after configure, so this login has to follow
        // it.
        Purchases.sharedInstance.logIn(revenueCatUserId)
    }

    private fun setupTimber() {
        Timber.plant(Timber.DebugTree())
    }

    /**
     * Runs in GlobalScope, so onCreate does not wait for it; a failure is only logged, and tunnels
     * are loaded from cache only on success.
     */
    private fun initDVpnBackend() {
        initBackend.invoke(
            GlobalScope,
            InitBackend.InitBackendParams(USER_AGENT) { handleAlwaysOn() }) { result ->
            result.fold(
                { error -> Timber.e(error.toString()) },
                { loadTunnelsFromCache() }
            )
        }
    }

    private fun loadTunnelsFromCache() {
        loadTunnels.invoke(GlobalScope)
    }

    private fun handleAlwaysOn() {
        // Runs as the callback that the params hand to InitBackend, always passing true.
        restoreState.invoke(GlobalScope, RestoreState.RestoreStateParams(true))
    }

    override val context: Context
        get() = applicationContext

    /**
     * Built on first access rather than in onCreate.
     */
    override val baseDao: BaseData by lazy { BaseData(this@SolarApplication) }

    companion object {

        /**
         * Built once, when the companion object is first used. Locale.ENGLISH keeps the %d digits
         * ASCII on any device locale. An empty SUPPORTED_ABIS gives "unknown ABI". For example,
         * SDK 33 with arm64-v8a gives "Solar/v1.1.0 (Android 33; arm64-v8a; …)".
         */
        @Suppress("MaxLineLength")
        val USER_AGENT = String.format(
            Locale.ENGLISH, "Solar/%s (Android %d; %s; %s; %s %s; %s)",
            "v1.1.0", Build.VERSION.SDK_INT, if (Build.SUPPORTED_ABIS.isNotEmpty()) Build.SUPPORTED_ABIS[0] else "unknown ABI",
            Build.BOARD, Build.MANUFACTURER, Build.MODEL, Build.FINGERPRINT
        )
    }
}
