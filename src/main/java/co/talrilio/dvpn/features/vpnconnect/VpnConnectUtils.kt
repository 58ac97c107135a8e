/*
 * Turns an epoch-millisecond timestamp into a short label for how long ago it was, formatted with
 * Joda-Time as days, hours, minutes and seconds.
 */
package co.talrilio.dvpn.features.vpnconnect

import co.talrilio.dvpn.domain.core.extension.isNotNullOrEmpty
import org.joda.time.Duration
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

fun convertTimestampToDurationRepresentation(timestamp: Long): String {
    //time elapsed since the timestamp
    val diff = System.currentTimeMillis() - timestamp
    // For example, 90,061,500 ms elapsed normalizes to 1 day, 1 hour, 1 minute and 1 second and
    // prints "1d 1h 1m 1s"; leftover milliseconds are not printed.
    val duration = Duration(diff)

    //if duration is small, show 0s
    return PeriodFormatterBuilder()
        .appendDays()
        .appendSuffix("d")
        .appendSuffix(" ")
        .appendHours()
        .appendSuffix("h")
        .appendSuffix(" ")
        .appendMinutes()
        .appendSuffix("m")
        .appendSuffix(" ")
        .appendSeconds()
        .appendSuffix("s")
        .toFormatter()
        .print(duration.toPeriod().normalizedStandard(PeriodType.dayTime()))
        .takeIf { it.isNotNullOrEmpty() } ?: "0s"
}
