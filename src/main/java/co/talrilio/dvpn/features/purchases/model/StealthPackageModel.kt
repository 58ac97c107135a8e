/*
 * Holds a subscription package and derives, at construction, its length in months, its monthly
 * price formatted to two decimals with the currency symbol, and a discount that uses
 * defaultPricePerGem as a reference monthly price.
 */
package co.talrilio.dvpn.features.purchases.model

import com.revenuecat.purchases.Package
import java.util.Currency
import kotlin.math.roundToInt

class StealthPackageModel(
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
     * This is declared first because the string and discount initializers below read it in order.
     */
    private val pricePerMonth = offeringPackage.getPriceDouble() / offeringPackage.getPackageMonths()

    private val pricePerMonthString: String = generatePricePerMonthString()
    val packageMonths = offeringPackage.getPackageMonths()
    /**
     * For example, 60.0 over twelve months is 5.0 a month, and against 10.0 that gives 50.
     */
    val discount = (100.0 - pricePerMonth * 100.0 / defaultPricePerGem).roundToInt()
    val priceRaw = offeringPackage.getPriceDouble()

    fun getPricePerMonth(): Double {
        return pricePerMonth
    }

    fun getPricePerMonthString(): String {
        return pricePerMonthString
    }

    private fun generatePricePerMonthString(): String {
        return String.format("${getCurrency()}%.2f", pricePerMonth)
    }

    private fun getCurrency(): String {
        return Currency.getInstance(offeringPackage.product.priceCurrencyCode).symbol ?: "$"
    }

}
