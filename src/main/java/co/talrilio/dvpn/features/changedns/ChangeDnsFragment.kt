/*
 * Shows the DNS choices in a bottom sheet that opens fully expanded and sends the chosen address
 * to a view model shared with the host. The view model's dnsState feeds renderDnsState, which
 * selects the matching row. Row taps update both the ListView's checked position and the adapter's
 * selectedIndex. The Done menu item reads the checked position, passes that row's address to
 * updateDnsServer and closes the sheet. initView must run before observe, because renderDnsState
 * uses the lateinit adapter.
 */
package co.talrilio.dvpn.features.changedns

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView

import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.databinding.FragmentChangeDnsBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeDnsFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentChangeDnsBinding? = null
    /**
     * Throws if it is used before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    private val viewModel: ChangeDnsViewModel by sharedViewModel()

    private lateinit var dnsAdapter: ChangeDnsAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Open the sheet fully expanded
            setOnShowListener { dialog ->
                (dialog as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    .let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangeDnsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe(viewModel.dnsState, ::renderDnsState)
    }

    private fun initView() = with(binding) {
        toolbar.setNavigationOnClickListener { dismiss() }

        dnsAdapter = ChangeDnsAdapter(requireContext())
        lvDns.adapter = dnsAdapter
        lvDns.onItemClickListener = onItemClickListener

        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_dns_done) {
                // Reads the list's checked row, which the click listener and renderDnsState keep
                // in step with selectedIndex. With no row checked the DNS stays as it is.
                if (lvDns.checkedItemPosition != ListView.INVALID_POSITION) {
                    val dnsModel = dnsAdapter.getItem(lvDns.checkedItemPosition)
                    viewModel.updateDnsServer(dnsModel.address)
                }
                dismiss()
            }
            // Returning true marks every menu click as handled, including clicks on items other
            // than Done.
            true
        }
    }

    /**
     * Keeps the ListView's checked state and the adapter's check mark in step; the Done handler
     * reads the checked state.
     */
    private val onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
        binding.lvDns.setItemChecked(i, true)
        dnsAdapter.selectedIndex = i
    }

    private fun renderDnsState(dns: String) = with(binding) {
        dnsAdapter.setDefaultDns(dns)
        // Goes through the click listener, so the same checked-plus-selectedIndex path runs as for
        // a user tap; when no address matched, selectedIndex keeps its earlier value, which is -1
        // at first.
        lvDns.performItemClick(
            lvDns.selectedView,
            dnsAdapter.selectedIndex,
            0)
        lvDns.setItemChecked(dnsAdapter.selectedIndex, true)
    }

    override fun getTheme(): Int = R.style.Solar_BottomSheetDialogTheme

}
