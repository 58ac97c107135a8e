/*
 * Shows the list of continents held by a shared view model and opens a country list when a
 * continent is tapped. The continents are requested once in onCreate. The state LiveData is
 * observed against the view lifecycle and drives the progress bar, the list and the empty-list
 * message. The adapter must exist before the first state arrives, so the view is set up before
 * observing.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentContinentsBinding
import co.talrilio.dvpn.features.nodes.adapter.ContinentsAdapter
import co.talrilio.dvpn.features.nodes.model.ContinentModel
import co.talrilio.dvpn.features.nodes.state.ContinentsState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContinentsFragment : BaseFragment() {

    private var _binding: FragmentContinentsBinding? = null
    /**
     * Valid only between onCreateView and the view's teardown; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments there see the
     * same continents state.
     */
    private val continentsViewModel: ContinentsViewModel by sharedViewModel()

    private lateinit var adapter: ContinentsAdapter
    /**
     * continentName is a string resource id, so it is resolved to localized text here before it
     * becomes a navigation argument.
     */
    private val onContinentItemClick: (ContinentModel) -> Unit = { continent ->
        openCountriesList(continent.continentCode, getString(continent.continentName))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContinentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than once per view, so a recreated view reuses
        // the state already loaded.
        continentsViewModel.getContinents(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before observing, because a Success state calls adapter.submitList and the
        // lateinit adapter would otherwise be uninitialized.
        initView()

        continentsViewModel.continentsState.observe(viewLifecycleOwner) {
            handleContinentsState(it)
        }
    }

    private fun handleContinentsState(state: ContinentsState) {
        // Loading shows only the progress bar; every other state shows the list first, and Success
        // may then hide it.
        binding.pbProgress.visibility = if (state is ContinentsState.Loading) View.VISIBLE else View.GONE
        binding.rvContinents.visibility = if (state !is ContinentsState.Loading) View.VISIBLE else View.GONE

        when (state) {
            is ContinentsState.Success -> {
                // An empty list hides the list and shows the empty message; a list of 3 continents
                // shows the list and submits all 3 items. Failure states only toast, so the list
                // keeps its earlier contents.
                binding.rvContinents.visibility = if (state.data.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvMessage.visibility = if (state.data.isNotEmpty()) View.GONE else View.VISIBLE

                if (state.data.isEmpty()) {
                    binding.tvMessage.text = getString(R.string.nodes_empty_list)
                } else {
                    adapter.submitList(state.data)
                }
            }

            is ContinentsState.NetworkConnectionFailure -> toast(R.string.error_no_network_connection)
            is ContinentsState.Failure -> toast(R.string.nodes_count_update_failed)
            is ContinentsState.Loading -> {}
        }
    }

    private fun initView() {
        binding.rvContinents.itemAnimator = DefaultItemAnimator()
        adapter = ContinentsAdapter(onContinentItemClick = onContinentItemClick)
        binding.rvContinents.adapter = adapter
    }

    private fun openCountriesList(continentCode: String, continentName: String) {
        val action = NodeSelectionFragmentDirections.actionNodeSelectionFragmentToCountriesFragment(
            continentCode = continentCode,
            continentName = continentName
        )
        findNavController().navigate(action)
    }
}
