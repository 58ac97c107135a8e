/*
 * Shows one static page, holding its layout binding only between view creation and view
 * destruction.
 */
package co.talrilio.dvpn.features.stealth.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentStealthPromoSecondBinding

class PromoSecondFragment : BaseFragment() {

    private var _binding: FragmentStealthPromoSecondBinding? = null
    /**
     * Non-null access that throws outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStealthPromoSecondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped because the fragment can live on after its view is gone.
        _binding = null
        super.onDestroyView()
    }
}
