package co.talrilio.dvpn.core.platform.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/** udvpn per token. */
private const val UDVPN_PER_TOKEN = 1_000_000

fun generateUDVPNToTokens(udvpn: Double): Double = udvpn / UDVPN_PER_TOKEN

fun generateTokensToUDVPN(price: Int): Int = price * UDVPN_PER_TOKEN

/** An amount of udvpn in tokens with [decimals] decimal places, rounded half up, as English digits. */
fun Double.formatBalance(decimals: Int): String =
    BigDecimal(this).divide(BigDecimal(UDVPN_PER_TOKEN)).setScale(decimals, RoundingMode.HALF_UP).toPlainString()

/** The first decimal number in the text, with a comma read as the decimal point; 0.0 when there is none. */
fun String.filterDoubleDigit(): Double =
    Regex("\\d+([.,]\\d+)?").find(this)?.value?.replace(',', '.')?.toDouble() ?: 0.0

/** A count of bytes as "<number> <unit>", e.g. 1500000 → "1.5 MB"; null for null. */
fun convertToStringRepresentation(bytes: Long?): String? {
    bytes ?: return null
    val units = listOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var unit = 0
    while (value >= 1000 && unit < units.lastIndex) {
        value /= 1000
        unit++
    }
    return String.format(Locale.ENGLISH, "%.1f %s", value, units[unit]).replace(".0 ", " ")
}

/** The elements that match [value], or all of them when [value] is null or empty. */
fun <T> List<T>.filterIfNotEmpty(value: String?, predicate: (String, T) -> Boolean): List<T> =
    if (value.isNullOrEmpty()) this else filter { predicate(value, it) }

/** How long ago [time] (epoch milliseconds) was, in the device's words, e.g. "5 minutes ago". */
fun getTimeElapsed(context: android.content.Context, time: Long): String =
    android.text.format.DateUtils.getRelativeTimeSpanString(
        time, System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS
    ).toString()
