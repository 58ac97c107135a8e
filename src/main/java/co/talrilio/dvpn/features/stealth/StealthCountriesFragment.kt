/*
 * Checks the Stealth subscription on entry and routes by its state. Only an active subscription
 * loads the countries and the favourites count into one adapter. Quick connect selects a node in
 * the activity-wide selection, then asks whether a node is already connected. The answer decides
 * whether to ask before returning home. Bottom-nav clicks are received only between onStart and
 * onStop.
 */
package co.talrilio.dvpn.features.stealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createDisconnectAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseActivity
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentStealthCountriesBinding
import co.talrilio.dvpn.features.home.IsNodeConnectedViewModel
import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import co.talrilio.dvpn.features.nodes.model.CountryModel
import co.talrilio.dvpn.features.stealth.adapter.CountriesAdapter
import co.talrilio.dvpn.features.stealth.state.CountriesState
import co.talrilio.dvpn.features.stealth.state.QuickConnectState
import co.talrilio.dvpn.features.stealth.state.StealthState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the Stealth countries, led by the quick-connect and favourites rows, once the user's
 * subscription is active; otherwise leads to the promo, the purchases or the restore screen.
 */
class StealthCountriesFragment : BaseFragment(), BaseActivity.BottomNavListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding may only be read while the view
     * exists.
     */
    private var _binding: FragmentStealthCountriesBinding? = null
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to this fragment.
     */
    private val stealthStateViewModel: StealthStateViewModel by viewModel()
    private val stealthCountriesViewModel: StealthCountriesViewModel by viewModel()
    /**
     * Shared with the activity, so a node selected here is the one the home screen sees.
     */
    private val selectedNodeViewModel: SelectedNodeViewModel by sharedViewModel()
    private val isNodeConnectedViewModel: IsNodeConnectedViewModel by inject()

    /**
     * Assigned in initView, which must run before any observer that calls adapter.update or
     * submitList.
     */
    private lateinit var adapter: CountriesAdapter

    override fun onItemSelected(menuId: Int) {
        // Only the dVPN nodes item navigates. Any other menu id is ignored.
        if (menuId == R.id.dvpnNodes) {
            findNavController().navigate(
                StealthCountriesFragmentDirections.actionStealthCountriesFragmentToNodeSelectionFragment()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, not in onViewCreated. The answer to the check in
        // handleQuickConnectState is handled by isNodeConnected.
        observe(isNodeConnectedViewModel.isNodeConnected, ::isNodeConnected)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStealthCountriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers below, because the favourites-count observer uses adapter at
        // once.
        initView()

        stealthStateViewModel.stealthState.observe(viewLifecycleOwner, ::handleStealthState)
        stealthCountriesViewModel.countriesState.observe(viewLifecycleOwner, ::handleCountriesState)
        stealthCountriesViewModel.favouritesCount.observe(viewLifecycleOwner) { adapter.update(it) }
        stealthCountriesViewModel.quickConnectState.observe(viewLifecycleOwner, ::handleQuickConnectState)

        // Starts the chain: the state answer reaches handleStealthState, which for Active requests
        // countries and favourites.
        stealthStateViewModel.checkStealthState()
    }

    override fun onStart() {
        super.onStart()
        // Registers this fragment for bottom-nav clicks while it is started. onStop removes it
        // again.
        activity?.let { (it as BaseActivity).setBottomNavListener(this) }
    }

    override fun onStop() {
        // Unregisters before super.onStop, so no click reaches a stopped fragment.
        activity?.let { (it as BaseActivity).setBottomNavListener(null) }
        super.onStop()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun initView() {
        // The three click lambdas are properties initialized at construction, so they already
        // exist when onViewCreated calls this.
        adapter = CountriesAdapter(onQuickConnectClick, onFavoriteClick, onCountryItemClick)
        binding.rvCountries.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCountries.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The query listener is attached when the search item is clicked.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_search) {
                (menuItem.actionView as SearchView).setOnQueryTextListener(onQueryTextListener)
            }
            // Returns true for every menu item, marking each click as handled.
            true
        }
    }

    private fun handleStealthState(state: StealthState) {
        val navController = findNavController()
        when (state) {
            // Only Active stays on this screen and loads data. NotFound, Expired and
            // ActiveForAnotherAccount navigate away, and the two error states only show a toast.
            StealthState.Active -> {
                stealthCountriesViewModel.getCountries(requireContext())
                stealthCountriesViewModel.getFavouritesCount()
            }
            StealthState.NotFound -> navController.navigate(
                StealthCountriesFragmentDirections.actionStealthCountriesFragmentToStealthPromoFragment()
            )
            StealthState.Expired -> navController.navigate(
                StealthCountriesFragmentDirections.actionStealthCountriesFragmentToStealthPurchasesFragment()
            )
            StealthState.ActiveForAnotherAccount -> navController.navigate(
                StealthCountriesFragmentDirections.actionStealthCountriesFragmentToRestorePurchaseFragment()
            )
            StealthState.ConnectionError -> toast(R.string.error_no_network_connection)
            StealthState.Error -> toast(R.string.error_generic)
        }
    }

    private fun handleCountriesState(state: CountriesState) {
        // The spinner shows only while loading.
        binding.pbProgress.isVisible = state is CountriesState.Loading
        // The empty message shows only for a successful, empty list. Failures keep the current
        // list and show a toast.
        binding.tvMessage.isVisible = state is CountriesState.Success && state.data.isEmpty()
        when (state) {
            is CountriesState.Success -> adapter.submitList(state.data)
            CountriesState.NetworkConnectionFailure -> toast(R.string.error_no_network_connection)
            CountriesState.Failure -> toast(R.string.error_generic)
            CountriesState.Loading -> Unit
        }
    }

    private fun handleQuickConnectState(state: QuickConnectState) {
        when (state) {
            is QuickConnectState.Success -> {
                // Selects the quick-connect node first, so the connected check below and a
                // declined disconnect (restoreSelectedNode) act on this selection.
                selectedNodeViewModel.selectNode(state.stealthNodeModel.nodeData)
                // The answer arrives through the observer set in onCreate, which calls
                // isNodeConnected.
                isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
            }
            QuickConnectState.Failure -> toast(R.string.error_generic)
        }
    }

    /** A connected node is only left after the user agrees; declining restores the selection. */
    private fun isNodeConnected(isConnected: Boolean) {
        if (isConnected) {
            requireContext().createDisconnectAlert(
                onConfirm = { findNavController().popBackStack(R.id.homeFragment, false) },
                onCancel = { selectedNodeViewModel.restoreSelectedNode() }
            )
        } else {
            // Pops back to home and keeps home on the stack (inclusive is false).
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }

    /**
     * Asks the view model for a quick-connect node. The result comes back through
     * handleQuickConnectState.
     */
    private val onQuickConnectClick: () -> Unit = { stealthCountriesViewModel.selectQuickConnect() }

    private val onFavoriteClick: () -> Unit = {
        findNavController().navigate(
            StealthCountriesFragmentDirections.actionStealthCountriesFragmentToStealthFavouritesFragment()
        )
    }

    /**
     * Passes the country's alpha2 code and name to the node list for that country.
     */
    private val onCountryItemClick: (CountryModel) -> Unit = { country ->
        findNavController().navigate(
            StealthCountriesFragmentDirections.actionStealthCountriesFragmentToStealthNodesFragment(
                country.alpha2, country.name
            )
        )
    }

    /**
     * Submit and every text change filter the adapter the same way. Returning false lets
     * SearchView run its default handling.
     */
    private val onQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            adapter.filter.filter(query)
            return false
        }

        override fun onQueryTextChange(query: String?): Boolean {
            adapter.filter.filter(query)
            return false
        }
    }
}
