/*
 * Shows the final onboarding screen and, when its start button is tapped, navigates onward
 * according to the isStealthFlow argument. The view binding is inflated in onCreateView and then
 * used in onViewCreated. There, initView asks the activity-scoped ProfileViewModel to refresh its
 * data and wires the start button. In the stealth case the app moves to the stealth purchases
 * screen and pops the stealth promo screen. Otherwise the loading screen replaces the whole nav
 * graph back stack.
 */
package co.talrilio.dvpn.features.auth.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentSolarFinalOnboardingBinding
import co.talrilio.dvpn.features.profile.ProfileViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FinalOnBoardingFragment : BaseFragment() {

    private var _binding: FragmentSolarFinalOnboardingBinding? = null
    private val args: FinalOnBoardingFragmentArgs by navArgs()

    // Valid once onCreateView has run.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSolarFinalOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initView()
    }

    /**
     * Scoped to the activity rather than this fragment, so other fragments of the same activity
     * get the same ProfileViewModel instance.
     */
    private val profileViewModel by sharedViewModel<ProfileViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    private fun FragmentSolarFinalOnboardingBinding.initView() {
        // Runs on every view creation, so coming back to this screen triggers another refresh.
        profileViewModel.refreshData()
        btnStartTheApp.setOnClickListener {
            if (args.isStealthFlow)
                findNavController().navigate(
                    R.id.stealthPurchasesFragment, null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.stealthPromoFragment, true)
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_left)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                )
            else
                findNavController().navigate(
                    R.id.loadingFragment, null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.nav_graph_xml, true)
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_left)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                )
        }
    }

}
