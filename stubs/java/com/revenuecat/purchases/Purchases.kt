/*
 * Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases), with only the members the
 * app calls. It sells nothing: offerings are empty, a purchase fails as "store unavailable" and a
 * restore finds no entitlement, unless a test's own call sets offerings or entitlements.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchasesError(val message: String)

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class StoreProduct(val price: String, val priceAmountMicros: Long, val priceCurrencyCode: String)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo(val entitlements: EntitlementInfos)

class StoreTransaction(val productIds: List<String>)

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    var appUserID: String = "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")
        private set

    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
    }

    companion object {
        var debugLogsEnabled = false

        /** What the store offers; empty unless a test's own call sets it. */
        var offeringsForTest = Offerings(null, emptyMap())

        /** The entitlements a restore finds; none unless a test's own call sets them. */
        var entitlementsForTest = EntitlementInfos(emptyMap())

        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure was not called")

        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) =
    onSuccess(Purchases.offeringsForTest)

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
) = onError(PurchasesError("The store is not available"), false)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(CustomerInfo(Purchases.entitlementsForTest))
