/*
 * Shows a bottom sheet where the user picks a continent, a country and a sort order from dropdowns
 * and types a minimum and maximum price, all kept in a view model shared with the screen that
 * opened it. Each price edit is written straight into the view model's filter fields. Each
 * dropdown is rebuilt whenever the view model publishes a new state for it. onViewCreated
 * registers the observers first and then passes the stored filter values back through the view
 * model's setters. Pressing apply leaves a marker under APPLY_FILTER_KEY for the previous screen
 * and closes the sheet.
 */
package co.talrilio.dvpn.features.nodes.search

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.util.APPLY_FILTER_KEY
import co.talrilio.dvpn.core.platform.util.CountryFlags
import co.talrilio.dvpn.core.platform.util.InputFilterMinMax
import co.talrilio.dvpn.databinding.FragmentSearchFilterBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFilterDialog : BottomSheetDialogFragment() {

    private val args: SearchFilterDialogArgs by navArgs()

    private var _binding: FragmentSearchFilterBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this to the activity, so the opening screen reads the same
     * filter values written here.
     */
    private val searchFilterViewModel by sharedViewModel<SearchFilterViewModel>()

    private lateinit var continentsAdapter: ArrayAdapter<String>
    private lateinit var countriesAdapter: ArrayAdapter<String>
    private lateinit var orderByAdapter: ArrayAdapter<String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's frame is looked up only once the dialog is shown. It is then forced fully
        // open and made non-draggable, so it cannot be collapsed or hidden by swiping.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSearchFilterBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Observers are tied to viewLifecycleOwner, so the handlers only touch binding while the
        // view exists.
        searchFilterViewModel.continentsState.observe(viewLifecycleOwner) { state ->
            handleContinentsList(state)
        }
        searchFilterViewModel.countriesState.observe(viewLifecycleOwner) { state ->
            handleCountriesList(state)
        }
        searchFilterViewModel.orderByState.observe(viewLifecycleOwner) { state ->
            handleOrderByList(state)
        }
        // The country setter receives the continent code as well as the country code.
        searchFilterViewModel.setSelectedContinentCodeFilter(searchFilterViewModel.continentCodeFilter)
        searchFilterViewModel.setSelectedCountryCodeFilter(
            searchFilterViewModel.continentCodeFilter,
            searchFilterViewModel.countryCodeFilter
        )
        searchFilterViewModel.setSelectedOrderByFilter(searchFilterViewModel.orderByFilter)
    }

    private fun initView() {
        binding.tvMinPrice.setText(searchFilterViewModel.minPriceFilter)
        // Typed input is restricted to the bounds minPriceValue..maxPriceValue. Both strings must
        // parse as integers or toInt throws here.
        binding.tvMinPrice.filters = arrayOf(
            InputFilterMinMax(
                searchFilterViewModel.minPriceValue.toInt(),
                searchFilterViewModel.maxPriceValue.toInt()
            )
        )
        binding.tvMinPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // An emptied field stores minPriceValue rather than a blank. For example, deleting
            // "25" resets the minimum filter to the lowest bound.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) searchFilterViewModel.minPriceFilter =
                    s.toString().ifEmpty { searchFilterViewModel.minPriceValue }
            }

        })
        binding.tvMaxPrice.setText(searchFilterViewModel.maxPriceFilter)
        binding.tvMaxPrice.filters = arrayOf(
            InputFilterMinMax(
                searchFilterViewModel.minPriceValue.toInt(),
                searchFilterViewModel.maxPriceValue.toInt()
            )
        )
        binding.tvMaxPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An emptied field likewise falls back to maxPriceValue, the top bound.
                if (s != null) searchFilterViewModel.maxPriceFilter =
                    s.toString().ifEmpty { searchFilterViewModel.maxPriceValue }
            }

        })
        binding.btnApplyFilters.setOnClickListener {
            // The key is stored as its own value because the caller only needs to see it appear.
            // With no previous back stack entry nothing is stored, yet the sheet still closes.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                APPLY_FILTER_KEY,
                APPLY_FILTER_KEY
            )
            dismiss()
        }
    }

    private fun handleContinentsList(state: SearchFilterViewModel.ContinentState) {
        // Each emission builds a fresh adapter, with labels resolved from string resources.
        continentsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_dropdown,
            state.continents.map { getString(it.continentName) }
        )
        binding.tvContinents.setAdapter(continentsAdapter)
        // ArrayAdapter.getItem throws for an index outside the list, so state.index must be valid.
        // Passing false to setText keeps the dropdown from filtering and popping open.
        continentsAdapter.getItem(state.index)?.let {
            binding.tvContinents.setText(it, false)
        }
        // The clicked position indexes the same continent list that was just displayed.
        binding.tvContinents.setOnItemClickListener { _, _, i, _ ->
            searchFilterViewModel.setSelectedContinent(i)
        }
    }

    private fun handleCountriesList(state: SearchFilterViewModel.CountriesState) {
        countriesAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_dropdown,
            state.countries.map { it.name }
        )
        binding.tvCountries.setAdapter(countriesAdapter)
        countriesAdapter.getItem(state.index)?.let {
            // An empty country code is turned into null before the flag lookup. The result is
            // formatted into the filter_country_flag_emoji string and shown as the field prefix.
            binding.inputCountry.prefixText = getString(
                R.string.filter_country_flag_emoji,
                CountryFlags.getCountryFlagByCountryCode(state.countryCode?.takeIf { code ->
                    code.isNotEmpty()
                })
            )
            binding.tvCountries.setText(it, false)
        }
        binding.tvCountries.setOnItemClickListener { _, _, i, _ ->
            searchFilterViewModel.setSelectedCountry(i)
        }
    }

    private fun handleOrderByList(state: SearchFilterViewModel.OrderByState) {
        orderByAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_dropdown,
            state.orderByList.map { getString(it.orderByValue) }
        )
        binding.tvOrderBy.setAdapter(orderByAdapter)
        orderByAdapter.getItem(state.index)?.let {
            // The same index picks the entry whose emoji resource becomes the prefix.
            val orderby = state.orderByList[state.index]
            binding.inputOrderBy.prefixText = getString(orderby.orderByEmoji)
            binding.tvOrderBy.setText(it, false)
        }
        // A selection is reported by position. Any redisplay comes back through orderByState.
        binding.tvOrderBy.setOnItemClickListener { _, _, i, _ ->
            searchFilterViewModel.setSelectedOrderBy(i)
        }
    }


}
