/*
 * Shows the countries of one continent, picked by the navigation arguments, using continent data
 * from a view model that is shared through the activity. onViewCreated sets up the toolbar and
 * list first, then observes the continents state. Each Success state selects the continent whose
 * code matches args.continentCode and hands its countries to the adapter. Between onStart and
 * onStop the fragment is the activity's bottom navigation listener, so tab presses either go back
 * or open the stealth countries screen. Tapping a country or the search item navigates onward,
 * carrying the continent code.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.BaseActivity
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.widget.MiddleDividerItemDecoration
import co.talrilio.dvpn.databinding.FragmentCountriesBinding
import co.talrilio.dvpn.features.nodes.adapter.CountriesAdapter
import co.talrilio.dvpn.features.nodes.model.CountryModel
import co.talrilio.dvpn.features.nodes.state.ContinentsState
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CountriesFragment : BaseFragment(), BaseActivity.BottomNavListener {

    //region Properties
    private var _binding: FragmentCountriesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment of that activity asking for it gets the same
     * instance and the same loaded state.
     */
    private val continentsViewModel: ContinentsViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    /**
     * Assigned in initView; handleContinentsState calls submitList on it, which works because
     * onViewCreated runs initView before it starts observing.
     */
    private lateinit var adapter: CountriesAdapter

    private val args: CountriesFragmentArgs by navArgs()
    //endregion

    //region Override
    override fun onItemSelected(menuId: Int) {
        when (menuId) {
            R.id.dvpnNodes -> {
                // The dvpnNodes tab leaves this screen with a back press rather than navigating
                // forward.
                requireActivity().onBackPressed()
            }
            R.id.stealthNodes -> {
                findNavController().navigate(CountriesFragmentDirections.actionCountriesFragmentToStealthCountriesFragment())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCountriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // The observer is tied to the view's lifecycle, so state updates stop arriving once the
        // view is destroyed and binding is null.
        continentsViewModel.continentsState.observe(viewLifecycleOwner) {
            handleContinentsState(it)
        }
    }

    override fun onStart() {
        super.onStart()

        // Registered here and cleared in onStop, so only a started fragment receives bottom
        // navigation presses; the cast throws if the host is not a BaseActivity.
        activity?.let { (it as BaseActivity).setBottomNavListener(this) }
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases the old view tree while the fragment itself
        // may live on.
        _binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        activity?.let { (it as BaseActivity).setBottomNavListener(null) }

        super.onStop()
    }
    //endregion

    //region Private
    private fun initView() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            // The toolbar title is a format string filled with the continent name passed in the
            // arguments.
            toolbar.title = getString(R.string.fragment_countries_toolbar_title_append, args.continentName)
            toolbarMenuItems()

            rvCountries.layoutManager = LinearLayoutManager(requireContext())
            rvCountries.itemAnimator = DefaultItemAnimator()

            val dividerItemDecoration = MiddleDividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // setDrawable is skipped when getDrawable returns null.
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_base)?.let {
                    setDrawable(it)
                }
            }
            rvCountries.addItemDecoration(dividerItemDecoration)

            // onCountryItemClick is declared further down but is a property set at construction,
            // so it is already non-null when initView runs.
            adapter = CountriesAdapter(onCountryItemClick)
            rvCountries.adapter = adapter
        }
    }

    private fun handleContinentsState(state: ContinentsState) {
        binding.apply {
            // The progress bar is visible only for Loading; every other state hides it.
            pbProgress.visibility = if (state is ContinentsState.Loading) View.VISIBLE else View.GONE

            when (state) {
                is ContinentsState.Loading -> { }
                is ContinentsState.Success -> {
                    // With args.continentCode "EU", the first continent whose continentCode is
                    // "EU" is used and all others are ignored.
                    val continent = state.data.firstOrNull { it.continentCode == args.continentCode }
                    continent?.let { model ->
                        rvCountries.visibility = if (model.countries.isNotEmpty()) View.VISIBLE else View.GONE
                        tvMessage.visibility = if (model.countries.isEmpty()) View.VISIBLE else View.GONE

                        if(model.countries.isEmpty()) {
                            tvMessage.text = getString(R.string.nodes_empty_list)
                        } else {
                            adapter.submitList(model.countries)
                        }
                    } ?: run {
                        // When no continent matches, only the message text is set; the visibility
                        // of the list and message stays as earlier states left it.
                        tvMessage.text = getString(R.string.nodes_empty_list)
                    }
                }
                is ContinentsState.NetworkConnectionFailure -> toast(R.string.error_no_network_connection)
                is ContinentsState.Failure -> toast(R.string.error_generic)
            }
        }
    }

    private fun toolbarMenuItems() {
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> openSearch()
            }

            // Returning false reports every menu click as not consumed, including search.
            false
        }
    }
    //endregion

    //region Navigate
    private val onCountryItemClick = { item: CountryModel ->
        openNodeList(args.continentCode, item.alpha2, item.name)
    }

    /**
     * countryCode receives the country's alpha2 value from onCountryItemClick.
     */
    private fun openNodeList(continentCode: String, countryCode: String, countryName: String) {
        findNavController().navigate(CountriesFragmentDirections.actionCountriesFragmentToNodeListFragment(
            continentCode, countryCode, countryName))
    }

    private fun openSearch() {
        // Search is opened with the current continent code and null as the second argument.
        findNavController().navigate(CountriesFragmentDirections.actionGlobalSearchFragment(
            args.continentCode, null))
    }
    //endregion

}
