/*
 * Stand-in for the country data library (com.blongho.country_data): country names come from the
 * JDK's locales; every flag is one placeholder image, a framework drawable.
 */
package com.blongho.country_data

import android.content.Context

import java.util.Locale

object World {

    private var initialised = false

    fun init(context: Context) {
        initialised = true
    }

    /** The flag of a country by its two-letter code: here the same placeholder for all. */
    fun getFlagOf(alpha2: String?): Int = android.R.drawable.ic_dialog_map

    /** The English name of a country by its two-letter code. */
    fun getCountryName(alpha2: String): String = Locale("", alpha2).getDisplayCountry(Locale.ENGLISH)
}
