/*
 * Extension helpers that read numbers from a package's product price, identifier and type.
 */
package co.talrilio.dvpn.features.purchases.model

import co.talrilio.dvpn.core.platform.util.filterDoubleDigit
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType

fun Package.getPriceDouble(): Double {
    return product.price.filterDoubleDigit()
}

fun Package.getAmountDouble(): Double {
    // A parsed value of 0.0 becomes 1.0, so callers never get zero.
    return identifier.filterDoubleDigit().let { if (it == 0.0) 1.0 else it }
}

fun Package.getPackageMonths(): Double {
    return when (packageType) {
        PackageType.ANNUAL -> 12.0
        PackageType.SIX_MONTH -> 6.0
        PackageType.THREE_MONTH -> 3.0
        PackageType.TWO_MONTH -> 2.0
        PackageType.WEEKLY -> .25
        else -> 1.0
    }
}
