package co.talrilio.dvpn.core.platform.util

import java.util.Locale

object CountryFlags {

    private const val REGIONAL_INDICATOR_A = 0x1F1E6

    /**
     * The flag emoji of a two-letter country code, built from its two regional indicator
     * symbols; an empty string when the code is missing or not two letters.
     */
    fun getCountryFlagByCountryCode(countryCode: String?): String {
        val code = countryCode?.uppercase(Locale.ROOT) ?: return ""
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return ""
        return code.map { String(Character.toChars(REGIONAL_INDICATOR_A + (it - 'A'))) }.joinToString("")
    }
}
