/*
 * Shows the settings screen: it renders the current default DNS from a view model shared with the
 * change-DNS dialog, opens that dialog on request, and resets the VPN setup. onCreateView inflates
 * the binding. onViewCreated then subscribes to the DNS state, asks for the default DNS and wires
 * the click listeners, so each DNS update flows into renderDnsState.
 */
package co.talrilio.dvpn.features.settings

import android.content.Context
import android.net.VpnManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentSettingsBinding
import co.talrilio.dvpn.features.changedns.ChangeDnsViewModel
import co.talrilio.dvpn.features.changedns.getDnsIcon
import co.talrilio.dvpn.features.changedns.getDnsName
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SettingsFragment : BaseFragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read while _binding is null, so use it only after onCreateView has run.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the change-DNS dialog works on
     * the same DNS state.
     */
    private val viewModel: ChangeDnsViewModel by sharedViewModel()
    private val settingsViewModel: SettingsViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing before fetchDefaultDns lets the fetched value reach renderDnsState.
        observe(viewModel.dnsState, ::renderDnsState)
        viewModel.fetchDefaultDns()
        initView()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.itemDefaultDns.btnSwitch.setOnClickListener {
            navigate(SettingsFragmentDirections.actionSettingsFragmentToChangeDnsDialog())
        }
        binding.btnResetConfiguration.setOnClickListener {
            // Drop the VPN profile this app provisioned with the system
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val vpnManager = requireContext().getSystemService(Context.VPN_MANAGEMENT_SERVICE) as VpnManager
                vpnManager.deleteProvisionedVpnProfile()
            }
            settingsViewModel.resetConfig()
        }
    }

    private fun renderDnsState(dns: String) {
        binding.itemDefaultDns.tvTitle.text = requireContext().getDnsName(dns)
        binding.itemDefaultDns.tvSubtitle.text = dns
        binding.itemDefaultDns.ivIcon.setImageResource(dns.getDnsIcon())
    }
}
