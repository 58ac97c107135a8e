/*
 * Shows the force-update screen and sends the user to the app's store listing when Update is
 * tapped.
 */
package co.talrilio.dvpn.features.forceupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentForceUpdateBinding

/** Tells the user that this version is no longer supported; Update opens the app's store page. */
class ForceUpdateFragment : BaseFragment() {

    private var _binding: FragmentForceUpdateBinding? = null
    /**
     * Non-null accessor over the nullable backing field; reading it before onCreateView sets
     * _binding throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForceUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnUpdate.setOnClickListener {
            // The market URI carries this app's own package name. If no installed app handles the
            // intent, startActivity throws ActivityNotFoundException.
            val uri = Uri.parse("market://details?id=${requireContext().packageName}")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
