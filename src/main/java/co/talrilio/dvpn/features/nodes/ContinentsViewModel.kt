/*
 * Builds the continent screen state: it loads local country info off the main thread, then asks
 * the FetchDvpnCountries use case for per-country node counts. Each reported country is matched to
 * a local country by two-letter code. It is then filed under the continent whose code matches, and
 * node counts are summed per continent. The imported continents collection is shared and changed
 * in place, so each fill resets it first. Screen state goes out through LiveData as Loading, then
 * Success marked refreshing, then the final Success.
 */
package co.talrilio.dvpn.features.nodes

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.talrilio.dvpn.core.platform.BaseViewModel
import co.talrilio.dvpn.core.platform.util.ContinentHelper
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.features.solar.FetchDvpnCountries
import co.talrilio.dvpn.features.nodes.model.CountryModel
import co.talrilio.dvpn.features.nodes.model.continents
import co.talrilio.dvpn.features.nodes.state.ContinentsState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ContinentsViewModel(
    private val fetchDvpnCountries: FetchDvpnCountries
) : BaseViewModel() {

    private val _continentsState = MutableLiveData<ContinentsState>()
    val continentsState: LiveData<ContinentsState> = _continentsState

    fun getContinents(context: Context) {
        // A call made while a load is still in flight returns early, so only one fetch runs at a
        // time.
        if (_continentsState.value == ContinentsState.Loading) return
        _continentsState.value = ContinentsState.Loading

        viewModelScope.launch {
            try {
                // fetch the local country info
                val list = withContext(Dispatchers.IO) {
                    ContinentHelper.fetchCountries(context)
                }
                // posting the initial state of the UI with the whole
                // continent list before populating the nodes count
                _continentsState.value =
                    ContinentsState.Success(
                        data = continents,
                        isRefreshing = true
                    )
                // Node counts are filled in from the use case's callback; this call does not wait
                // for that result.
                populateContinents(list)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    /**
     * This only publishes after the callback runs, so the earlier refreshing Success stays visible
     * until then.
     */
    private fun populateContinents(localCountries: List<CountryModel>) {
        // calling the usecase
        fetchDvpnCountries.invoke(viewModelScope) { either ->
            viewModelScope.launch {
                if (either.isRight) {
                    // reset the previous information on each call to this method
                    // so as to start with a fresh information and populating the
                    // continent and the country lists with the updated data
                    continents.map { model ->
                        model.nodesCount = 0
                        // Without this clearing, a second call would list each country twice and
                        // double every continent count.
                        model.countries.clear()
                    }
                    // Matching ignores case, so a code "DE" finds alpha2 "de". Countries with no
                    // local match are skipped, as are local models whose continent matches no
                    // continent code.
                    either.requireRight().countries.map { country ->
                        val model = localCountries.firstOrNull { model ->
                            model.alpha2.lowercase() == country.code.lowercase()
                        }
                        if (model != null) {
                            continents.firstOrNull { continentModel ->
                                continentModel.continentCode.lowercase() == model.continent.lowercase()

                            }?.let {
                                // The count is written onto the local CountryModel object itself.
                                // For example, two countries with 3 and 5 nodes on one continent
                                // give that continent a nodesCount of 8.
                                model.nodesCount = country.nodesCount
                                it.countries.add(model)
                                it.nodesCount += country.nodesCount
                            }
                        }
                    }
                } else {
                    Timber.w("Fetch dvpn countries failed.")
                    _continentsState.value =
                        either.requireLeft().let {
                            // A network failure gets its own state; every other Failure maps to
                            // the generic one.
                            if (it == Failure.NetworkConnection) ContinentsState.NetworkConnectionFailure
                            else ContinentsState.Failure
                        }
                }
                // This runs after both the success branch and the failure branch.
                _continentsState.value =
                    ContinentsState.Success(data = continents, false)
            }
        }
    }


}
