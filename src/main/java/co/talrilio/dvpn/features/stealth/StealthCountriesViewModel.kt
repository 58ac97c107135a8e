/*
 * Loads the country list for the stealth screen and exposes it, the favourites count and a
 * quick-connect pick as LiveData. getCountries reads the local countries on the IO dispatcher.
 * getStealthCountries keeps those whose code the stealth service returns and puts a quick-connect
 * entry and the favourites entry in front of them. One FavouriteModel instance is both placed in
 * that list and posted by getFavouritesCount, so a later count update changes the list item too.
 * selectQuickConnect picks one random node from the node fetch and posts it or a failure.
 */
package co.talrilio.dvpn.features.stealth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.ContinentHelper
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.stealth.FetchStealthCountries
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.domain.features.stealth.GetStealthFavouritesCount
import co.talrilio.dvpn.domain.features.stealth.model.StealthNodeData
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesRequest
import co.talrilio.dvpn.features.nodes.model.CountryModel
import co.talrilio.dvpn.features.stealth.model.FavouriteModel
import co.talrilio.dvpn.features.stealth.model.QuickConnectModel
import co.talrilio.dvpn.features.stealth.model.StealthNodeModel
import co.talrilio.dvpn.features.stealth.state.CountriesState
import co.talrilio.dvpn.features.stealth.state.QuickConnectState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class StealthCountriesViewModel(
    private val fetchStealthCountries: FetchStealthCountries,
    private val getStealthFavouritesCount: GetStealthFavouritesCount,
    private val fetchStealthNodes: FetchStealthNodes
) : BaseViewModel() {

    private val _countriesState = MutableLiveData<CountriesState>()
    val countriesState: LiveData<CountriesState> get() = _countriesState

    private val _favouritesCount = MutableLiveData<FavouriteModel>()
    val favouritesCount: LiveData<FavouriteModel> get() = _favouritesCount

    private val _quickConnectState = MutableLiveData<QuickConnectState>()
    val quickConnectState: LiveData<QuickConnectState> get() = _quickConnectState

    /**
     * Shared by getStealthCountries (as list item 1) and getFavouritesCount (as the posted value).
     * Its count is mutated in place and never replaced.
     */
    internal val favouriteModel = FavouriteModel()

    fun getCountries(context: Context) {
        // Only an in-flight load is skipped. After Success or Failure a new call reloads.
        if (_countriesState.value == CountriesState.Loading)
            return

        _countriesState.value = CountriesState.Loading

        viewModelScope.launch {
            try {
                // The context is used off the main thread here, while the LiveData writes stay on
                // the launching coroutine.
                val countries = withContext(Dispatchers.IO) {
                    ContinentHelper.fetchCountries(context)
                }

                getStealthCountries(countries)

            } catch (e: Exception) {
                Timber.e(e)
                _countriesState.value = CountriesState.Failure
            }
        }
    }

    /**
     * Matching ignores case using Locale.ROOT. For example, stealth code "DE" with nodesCount 5
     * matches the local alpha2 "de", and that entry gets nodesCount 5. Stealth codes with no local
     * match are dropped. If two local entries match, only the first is used. The list follows the
     * stealth result order.
     */
    private fun getStealthCountries(localCountries: List<CountryModel>) {
        fetchStealthCountries.invoke(viewModelScope) {
            viewModelScope.launch {
                if (it.isRight) {
                    val countries = mutableListOf<AdapterItemModel>()

                    // The mapped result is discarded, and the matches are collected in countries
                    // as a side effect.
                    it.requireRight().result.map { stealthCountry ->
                        localCountries.firstOrNull { local ->
                            local.alpha2.toLowerCase(
                                Locale.ROOT
                            ) == stealthCountry.code.toLowerCase(Locale.ROOT)
                        }?.let { local ->
                            countries.add(local.apply {
                                // apply changes the CountryModel object returned by fetchCountries
                                // itself, not a copy.
                                this.nodesCount = stealthCountry.nodesCount
                            })
                        }
                    }

                    // The two header items are added only when at least one country matched.
                    // Otherwise Success is posted with an empty list.
                    if (countries.isNotEmpty()) {
                        countries.add(0, QuickConnectModel)
                        countries.add(1, favouriteModel)
                    }

                    _countriesState.value = CountriesState.Success(countries)
                } else {
                    Timber.w("Fetch stealth countries failed.")

                    // A network failure gets its own state. Every other Left value becomes the
                    // general Failure.
                    if (it.requireLeft() == Failure.NetworkConnection)
                        _countriesState.value = CountriesState.NetworkConnectionFailure
                    else
                        _countriesState.value = CountriesState.Failure
                }
            }
        }
    }

    /**
     * On a failed fetch the previous count is kept, but the model is still posted so observers get
     * a value.
     */
    fun getFavouritesCount() {
        getStealthFavouritesCount.invoke(viewModelScope) {
            if (it.isRight) {
                favouriteModel.count = it.requireRight().count
            }

            _favouritesCount.value = favouriteModel
        }
    }

    fun selectQuickConnect() {
        // The request is built with its default constructor values.
        fetchStealthNodes.invoke(viewModelScope, GetStealthNodesRequest()) {
            _quickConnectState.value = if (it.isRight && it.requireRight().result.data.isNotEmpty()) {
                // One node is picked at random; an empty data list is reported as a failure,
                // because random() throws on an empty one.
                val node = it.requireRight().result.data.random()
                // The favourite flag is passed beside the wrapped node, taken from the same node
                // object.
                QuickConnectState.Success(
                    StealthNodeModel(
                        StealthNodeData(node),
                        node.isFavourite
                    )
                )
            } else {
                QuickConnectState.Failure
            }
        }
    }
}
