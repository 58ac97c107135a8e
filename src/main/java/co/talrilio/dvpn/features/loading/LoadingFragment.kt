/*
 * Shows the splash screen while the view model fetches subscribed nodes, then always moves to the
 * home screen. onCreate subscribes handleFinished to hasFinished, and onViewCreated builds the
 * animations before calling startLoading, so the result is handled whenever it arrives. While
 * waiting, an image spins and a text switcher cycles through five tips every three seconds. A
 * failed load still navigates home and only adds a toast first.
 */
package co.talrilio.dvpn.features.loading

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentLoadingBinding
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject

/**
 * Splash screen where subscribed nodes are loaded before navigating home.
 */
class LoadingFragment : BaseFragment() {

    private var _binding: FragmentLoadingBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: LoadingViewModel by inject()

    /**
     * Tip strings shown in turn by animateText, picked by index modulo the list size.
     */
    private val subtitleList = listOf(
        R.string.fragment_loading_tip_1,
        R.string.fragment_loading_tip_2,
        R.string.fragment_loading_tip_3,
        R.string.fragment_loading_tip_4,
        R.string.fragment_loading_tip_5
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.hasFinished, ::handleFinished)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        viewModel.startLoading()
    }

    private fun initView() {
        val ivSatellite = binding.ivSatellite
        startLoading(ivSatellite)

        // The factory must be set before animateText calls setText, because the switcher shows its
        // text in the views this factory creates.
        binding.textSwitcher.setFactory {
            val textView = TextView(context)
            textView.setTextAppearance(R.style.TextAppearance_Loading)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.ebony_clay))
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView
        }

        // New tips slide in from the left while the old one slides out to the right.
        val inAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.slide_in_left)
        val outAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.slide_out_right)

        binding.textSwitcher.inAnimation = inAnimation
        binding.textSwitcher.outAnimation = outAnimation

        animateText()
    }

    /**
     * Either outcome leads home; false only adds a failure toast before navigating.
     */
    private fun handleFinished(hasFinishedSuccessfully: Boolean) {
        if (!hasFinishedSuccessfully) {
            toast(R.string.fragment_loading_failed_to_load)
        }
        val action = LoadingFragmentDirections.actionGlobalHomeFragment()
        findNavController().navigate(action)
    }

    private fun animateText() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Counting starts at 1, so with five tips the order is tip_2 to tip_5, then tip_1 (5 %
            // 5 = 0), repeating. The loop never ends by itself. It stops only when the view's
            // lifecycleScope is cancelled, and launchWhenResumed suspends it while not resumed.
            for (index in generateSequence(1) { it + 1 }) {
                val text =
                    getString(subtitleList[index % subtitleList.size])
                binding.textSwitcher.setText(text)
                // Each tip stays for three seconds before the next one replaces it.
                delay(3_000)
            }
        }
    }

    private fun startLoading(iv: View) {
        // Pivot values of 1f relative to self place the centre of rotation at the view's
        // bottom-right corner.
        val rotate = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            1f
        )
        // One full turn takes 3000 ms and repeats forever at constant speed because of the linear
        // interpolator; fillAfter keeps the final rotation applied.
        rotate.duration = 3000
        rotate.repeatCount = RotateAnimation.INFINITE
        rotate.fillAfter = true
        rotate.interpolator = LinearInterpolator()
        iv.startAnimation(rotate)
    }

}
