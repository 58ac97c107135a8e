/*
 * Keeps the search filter choices (continent, country, price bounds and sort order) as mutable
 * properties and publishes picker state through LiveData. The continent list is built once, and a
 * country list is rebuilt for each continent. Both lists start with an "any" entry whose empty
 * code stands for no filter. Index-based setters called from pickers map a position to a code,
 * store it with empty turned into null, and then call the code-based setters. Those setters
 * recompute the position and post a new state.
 */
package co.talrilio.dvpn.features.nodes.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.util.filterIfNotEmpty
import co.talrilio.dvpn.domain.features.solar.model.OrderBy
import co.talrilio.dvpn.features.nodes.model.ContinentModel
import co.talrilio.dvpn.features.nodes.model.CountryModel
import co.talrilio.dvpn.features.nodes.model.OrderByModel
import co.talrilio.dvpn.features.nodes.model.continents
import co.talrilio.dvpn.features.nodes.model.orderByList

import timber.log.Timber

class SearchFilterViewModel : ViewModel() {
  var continentCodeFilter: String? = null
  var countryCodeFilter: String? = null
  /**
   * These are the default price bounds. The filters start at them, and resetFilters puts the
   * filters back to them.
   */
  var minPriceValue: String = "0"
  var maxPriceValue: String = "99999"
  var minPriceFilter: String = minPriceValue
  var maxPriceFilter: String = maxPriceValue
  var orderByFilter: OrderBy = OrderBy.PRICE

  private val _continentsState: MutableLiveData<ContinentState> = MutableLiveData()
  val continentsState: LiveData<ContinentState> get() = _continentsState

  private val _countriesState: MutableLiveData<CountriesState> = MutableLiveData()
  val countriesState: LiveData<CountriesState> get() = _countriesState

  private val _orderByState: MutableLiveData<OrderByState> = MutableLiveData()
  val orderByState: LiveData<OrderByState> get() = _orderByState

  /**
   * The list is built once when the ViewModel is constructed, so continent indices stay stable for
   * its lifetime.
   */
  private val continentsList: List<ContinentModel> = generateContinentsList()

  /**
   * Only the fields are reset. No LiveData is posted, so observers keep the old state until a
   * setter runs.
   */
  fun resetFilters() {
    continentCodeFilter = null
    countryCodeFilter = null
    minPriceFilter = minPriceValue
    maxPriceFilter = maxPriceValue
    orderByFilter = OrderBy.PRICE
  }

  fun setSelectedContinentCodeFilter(continentCode: String?) {
    continentCodeFilter = continentCode
    _continentsState.value = ContinentState(
        continents = continentsList,
        continentCode = continentCodeFilter,
        index = getSelectedContinentIndex(continentCodeFilter)
    )
  }

  private fun getSelectedContinentIndex(continentCode: String?): Int {
    // If there is no match, find gives null and indexOf(null) gives -1, which maps to 0. Example:
    // a null code never equals the "" of the placeholder, so the result is still 0.
    return continentsList.indexOf(continentsList.find { it.continentCode == continentCode }).let {
      if (it == -1) 0
      else it
    }
  }

  /**
   * The country list is built from the continentCode argument, while continentCodeFilter stays as
   * it is. An unknown or null country selects index 0, "Any country".
   */
  fun setSelectedCountryCodeFilter(continentCode: String?, countryCode: String?) {
    countryCodeFilter = countryCode
    val countryList = generateCountryList(continentCode)
    var selectedCountryIndex =
        countryList.indexOf(countryList.find { it.alpha2 == countryCodeFilter })
    if (selectedCountryIndex == -1) {
      selectedCountryIndex = 0
    }
    _countriesState.value = CountriesState(
        countries = countryList,
        countryCode = countryCode,
        index = selectedCountryIndex
    )
  }

  /**
   * The index must be within continentsList. Choosing index 0 gives an empty code, so the
   * continent filter becomes null and the country filter is cleared.
   */
  fun setSelectedContinent(index: Int) {
    val continentCode = continentsList[index].continentCode
    continentCodeFilter = if (continentCode.isEmpty()) null else continentCode
    setSelectedCountryCodeFilter(continentCodeFilter, null)
    Timber.d("Selected continent = $index, $continentCodeFilter")
    Timber.d("Selected country = $index, $countryCodeFilter")
  }

  /**
   * Does nothing if no countries state has been posted yet. The index refers to the list in the
   * current state.
   */
  fun setSelectedCountry(index: Int) {
    countriesState.value?.let {
      val countryCode = it.countries[index].alpha2
      countryCodeFilter = countryCode.ifEmpty { null }
      setSelectedCountryCodeFilter(continentCodeFilter, countryCode.ifEmpty { null })
    }
    Timber.d("Selected continent = $index, $continentCodeFilter")
    Timber.d("Selected country = $index, $countryCodeFilter")
  }

  /**
   * With no argument, this re-posts the current sort order along with its index.
   */
  fun setSelectedOrderByFilter(orderBy: OrderBy = orderByFilter) {
    orderByFilter = orderBy
    _orderByState.value = OrderByState(
        orderByList = orderByList,
        orderBy = orderByFilter,
        index = getSelectedOrderByIndex(orderBy)
    )
  }

  fun setSelectedOrderBy(index: Int) {
    orderByFilter = orderByList[index].orderBy
    setSelectedOrderByFilter(orderByFilter)
  }

  private fun getSelectedOrderByIndex(orderBy: OrderBy): Int {
    return orderByList.indexOf(orderByList.find { it.orderBy == orderBy }).let {
      if (it == -1) 0
      else it
    }
  }

  private fun generateContinentsList(): List<ContinentModel> {
    // The shared continents list is copied before the placeholder is added at position 0, so that
    // list is not changed.
    val continentsList = continents.toMutableList()
    continentsList.add(
        0, ContinentModel(
        R.drawable.ic_rest_of_the_world_icon,
        R.string.filter_any_continent,
        "",
        ""
    )
    )
    return continentsList
  }

  private fun generateCountryList(continentCode: String? = null): List<CountryModel> {
    val allCountries = arrayListOf<CountryModel>()
    continentsList.forEach {
      allCountries.addAll(it.countries)
    }
    // Countries are sorted by name before the placeholder is added, so "Any country" always stays
    // first. The continent predicate is handed to filterIfNotEmpty together with continentCode.
    val countryList = allCountries.sortedBy { it.name }.filterIfNotEmpty(continentCode) { value, element ->
      (element.continent == value)
    }.toMutableList()
    countryList.add(0, CountryModel("", "", "Any country"))
    return countryList
  }

  /**
   * In each state class, index is the position of the selected code in the list it carries, and it
   * is 0 when nothing matches.
   */
  data class ContinentState(
    val continents: List<ContinentModel>,
    val continentCode: String?,
    val index: Int
  )

  data class OrderByState(
    val orderByList: List<OrderByModel>,
    val orderBy: OrderBy,
    val index: Int
  )

  data class CountriesState(
    val countries: List<CountryModel>,
    val countryCode: String?,
    val index: Int
  )
}
