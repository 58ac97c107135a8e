/*
 * Loads the country list from a bundled JSON asset and parses it with Gson into CountryModel
 * objects.
 */
package co.talrilio.dvpn.core.platform.util

import android.content.Context
import co.talrilio.dvpn.core.extension.getStringDataFromAsset
import co.talrilio.dvpn.features.nodes.model.CountryModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ContinentHelper {

    private const val COUNTRIES_JSON = "countries_data.json"
    private val gson = Gson()


    fun fetchCountries(context: Context): List<CountryModel> {
        val jsonString = getStringDataFromAsset(context, COUNTRIES_JSON)

        jsonString?.let {
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds CountryModel items.
            val type = object : TypeToken<List<CountryModel>>() { }.type

            // A null asset string, malformed JSON or a null parse result each give an empty list
            // rather than an exception.
            return runCatching {
                gson.fromJson<List<CountryModel>?>(it, type)
            }.getOrNull().orEmpty()
        } ?: return emptyList()
    }
}
