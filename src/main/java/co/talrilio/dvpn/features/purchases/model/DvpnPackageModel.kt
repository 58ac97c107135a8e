/*
 * Holds a purchasable package with its gem amount and computes, once at construction, the per-gem
 * price, its currency-formatted string and a percentage discount against a reference per-gem
 * price.
 */
package co.talrilio.dvpn.features.purchases.model

import com.revenuecat.purchases.Package
import java.util.Currency
import kotlin.math.roundToInt

data class DvpnPackageModel(
    val offeringPackage: Package,
    val amount: Int,
    val price: Double,
    val priceString: String,
    val defaultPricePerGem: Double,
    val isPromoted: Boolean,
    val isDiscouraged: Boolean,
    var isSelected: Boolean = false,
) {

    /**
     * This must stay above the string and discount initializers, because they read it in
     * declaration order.
     */
    private val pricePerGem = offeringPackage.getPriceDouble() / amount

    val pricePerGemString = generatePricePerGemString()
    /**
     * For example, 0.008 per gem against 0.01 gives 20, and a dearer package gives a negative
     * value.
     */
    val discount = (100.0 - pricePerGem * 100.0 / defaultPricePerGem).roundToInt()
    val priceRaw = offeringPackage.getPriceDouble()

    private fun generatePricePerGemString(): String {
        return String.format("${getCurrency()}%.3f", pricePerGem)
    }

    private fun getCurrency(): String {
        return Currency.getInstance(offeringPackage.product.priceCurrencyCode).symbol ?: "$"
    }
}
