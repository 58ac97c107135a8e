/*
 * Turns store offerings into display models for two product lines. Gem packages are sorted by
 * ascending price and stealth packages by descending price. Each mapper looks up its offering by
 * key and returns an empty list when that offering is missing. It derives one reference price from
 * the first package after sorting, then marks the first package as selected and the last as both
 * promoted and discouraged.
 */
package co.talrilio.dvpn.features.purchases

import co.talrilio.dvpn.features.purchases.model.DvpnPackageModel
import co.talrilio.dvpn.features.purchases.model.StealthPackageModel
import co.talrilio.dvpn.features.purchases.model.getAmountDouble
import co.talrilio.dvpn.features.purchases.model.getPriceDouble

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package

class PackageMapper {

    fun mapDvpnPackages(
        offerings: Offerings
    ): List<DvpnPackageModel> {
        // A missing offering or null package list exits early with an empty list. Sorting by
        // micros makes index 0 the cheapest package.
        val packages = offerings["solarlabs_gems"]?.availablePackages
            ?.sortedWith(compareBy<Package> { it.product.priceAmountMicros })
            ?: return emptyList()

        val cheapestPackage = packages.firstOrNull()
        // The reference rate is the cheapest package's price divided by its amount, so a price of
        // 2.0 for an amount of 100 gives 0.02. It falls back to 1.0 when there is no first
        // package.
        val pricePerGemIfNoDiscount = cheapestPackage?.getPriceDouble()?.div(cheapestPackage.getAmountDouble()) ?: 1.0

        // With a single package, that package is selected, promoted and discouraged at the same
        // time.
        return packages.mapIndexed { index, gemPackage ->

            DvpnPackageModel(
                offeringPackage = gemPackage,
                amount = gemPackage.getAmountDouble().toInt(),
                price = (gemPackage.product.priceAmountMicros / MICRO_UNIT),
                priceString = (gemPackage.product.price.replace(",", ".")),
                defaultPricePerGem = pricePerGemIfNoDiscount,
                isPromoted = index == packages.count() - 1,
                isSelected = index == 0,
                isDiscouraged = index == packages.count() - 1
            )
        }

    }

    fun mapStealthPackages(offerings: Offerings): List<StealthPackageModel> {
        // Here the order is descending, so index 0 is the most expensive package and the last
        // index is the cheapest.
        val packages = offerings["solarlabs_stealth"]?.availablePackages
            ?.sortedWith(compareByDescending<Package> { it.product.priceAmountMicros })
            ?: return emptyList()

        val mostExpensivePackage = packages.firstOrNull()
        // Taken from the first package in descending order. 1.0 only when the list is empty.
        val pricePerYear = mostExpensivePackage?.getPriceDouble() ?: 1.0

        return packages.mapIndexed { index, solPackage ->

            StealthPackageModel(
                offeringPackage = solPackage,
                amount = solPackage.getAmountDouble().toInt(),
                price = (solPackage.product.priceAmountMicros / MICRO_UNIT),
                priceString = (solPackage.product.price.replace(",", ".")),
                defaultPricePerGem = pricePerYear,
                isPromoted = index == packages.count() - 1,
                isSelected = index == 0,
                isDiscouraged = index == packages.count() - 1
            )
        }
    }

    companion object {
        /**
         * Divisor that turns store micro-unit prices into whole currency units.
         */
        const val MICRO_UNIT = 1_000_000.0
    }
}
