/*
 * Shows the Stealth promo pages in a pager with a tab indicator. The continue button asks the view
 * model for the session, and the answer picks the next destination.
 */
package co.talrilio.dvpn.features.stealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentStealthPromoBinding
import co.talrilio.dvpn.features.stealth.promo.PromoAdapter
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pages through the three Stealth promo pages; its button leads a signed-in user to the purchases
 * and anyone else to the Stealth sign-in graph.
 */
class StealthPromoFragment : BaseFragment() {

    private var _binding: FragmentStealthPromoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val stealthPromoViewModel: StealthPromoViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStealthPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The adapter is built on this fragment, so its pages follow this fragment's lifecycle.
        binding.vpPromo.adapter = PromoAdapter(this)
        // The tab configuration does nothing, so the tabs carry no text or icon and only mirror
        // the pager's position.
        TabLayoutMediator(binding.tabIndicator, binding.vpPromo) { _, _ -> }.attach()
        // Navigation does not happen here. It waits for the isSignedIn answer below.
        binding.btnContinue.setOnClickListener { stealthPromoViewModel.checkSession() }

        // Each answer navigates once: signed in goes to purchases, and anything else goes to the
        // Stealth sign-in graph.
        stealthPromoViewModel.isSignedIn.observe(viewLifecycleOwner) { isSignedIn ->
            findNavController().navigate(
                if (isSignedIn) StealthPromoFragmentDirections.actionStealthPromoFragmentToStealthPurchasesFragment()
                else StealthPromoFragmentDirections.actionStealthPromoFragmentToStealthLoginNavGraph()
            )
        }
    }

    override fun onDestroyView() {
        // Clears the binding so the destroyed view is not held.
        _binding = null
        super.onDestroyView()
    }
}
