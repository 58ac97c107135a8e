/*
 * Shows a setup screen where the user picks either new mnemonics or existing ones, and each button
 * navigates to the matching screen. Keyword generation starts in onCreate through a Koin
 * sharedViewModel, so it is scoped to the host activity rather than this fragment. The view
 * binding is created in onCreateView and read by the click setup that runs from onViewCreated.
 */
package co.talrilio.dvpn.features.auth.withoutsolar.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentWithoutSolarSetupBinding
import co.talrilio.dvpn.features.auth.GenerateKeywordsViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SetupWithoutSolarFragment : BaseFragment() {
  private var _binding: FragmentWithoutSolarSetupBinding? = null

  /**
   * Throws NullPointerException if read before onCreateView assigns _binding.
   */
  private val binding: FragmentWithoutSolarSetupBinding get() = _binding!!

  private val generateKeywordsViewModel: GenerateKeywordsViewModel by sharedViewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentWithoutSolarSetupBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs once for each fragment instance, not on each view rebuild. When the view is recreated
    // from the back stack, this call does not repeat.
    generateKeywordsViewModel.genKeywords()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Must follow onCreateView, because initView reads the binding.
    initView()
  }

  // ************************************************
  // Private methods
  // ************************************************

  private fun initView() {
    binding.toolbar.setNavigationOnClickListener {
      // Makes the toolbar's navigation icon act like the system back action.
      requireActivity().onBackPressed()
    }

    with(binding) {
      btnNewMnemonics.setOnClickListener {
        val action = SetupWithoutSolarFragmentDirections.actionSetupWithoutSolarFragmentToNewWithoutSolarFragment()
        findNavController().navigate(action)
      }
      btnOldMnemonics.setOnClickListener {
        val action = SetupWithoutSolarFragmentDirections.actionSetupWithoutSolarFragmentToRecoverWithoutSolarFragment()
        findNavController().navigate(action)
      }
    }
  }
}
