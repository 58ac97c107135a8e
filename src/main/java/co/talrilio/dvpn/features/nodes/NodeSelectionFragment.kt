/*
 * Shows the node selection screen: a toolbar with a search item, a ViewPager2 filled by
 * NodeSelectionAdapter, and a TabLayout whose tab labels come from the adapter's tabTitles. While
 * the screen is started, it owns the back button and the host activity's bottom navigation
 * listener. onStart registers both and onStop undoes both, so the handlers exist only between
 * those calls. Back pops to the home destination, and a bottom navigation tap on stealthNodes
 * opens the stealth countries screen.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.BaseActivity
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentNodeSelectionBinding
import co.talrilio.dvpn.features.nodes.adapter.NodeSelectionAdapter
import co.talrilio.dvpn.features.nodes.helper.ViewPagerItemCallback
import com.google.android.material.tabs.TabLayoutMediator

class NodeSelectionFragment : BaseFragment(),
    ViewPagerItemCallback, BaseActivity.BottomNavListener {
  private var _binding: FragmentNodeSelectionBinding? = null
  /**
   * Throws NullPointerException if read before onCreateView has set _binding.
   */
  private val binding get() = _binding!!

  private lateinit var adapter: NodeSelectionAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentNodeSelectionBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    initView()
  }

  override fun onStart() {
    super.onStart()

    activity?.onBackPressedDispatcher?.apply {
      addCallback(this@NodeSelectionFragment, onBackPressedCallback)
    }

    // Casts the host to BaseActivity, so hosting this fragment in any other activity throws
    // ClassCastException here.
    activity?.let {
      (it as BaseActivity).setBottomNavListener(this)
    }
  }

  override fun onStop() {
    // Pairs with the addCallback in onStart, so the back handler is active only while the fragment
    // is started.
    onBackPressedCallback.remove()

    activity?.let {
      (it as BaseActivity).setBottomNavListener(null)
    }
    super.onStop()
  }

  private fun initView() {
    adapter = NodeSelectionAdapter(this)

    binding.toolbar.setNavigationOnClickListener {
      // Routes through the back dispatcher, so the toolbar arrow reaches onBackPressedCallback and
      // also returns to home.
      requireActivity().onBackPressed()
    }

    toolbarMenuItems()

    // Configure the view pager.
    binding.nodePager.apply {
      adapter = this@NodeSelectionFragment.adapter
      // Sets the off-screen limit to the page count so that every page stays attached while the
      // user switches tabs.
      offscreenPageLimit = this@NodeSelectionFragment.adapter.itemCount
    }

    // Configure the view pager titles (top tab).
    TabLayoutMediator(binding.tabLayout, binding.nodePager) { tab, position ->
      tab.text = adapter.tabTitles[position]
    }.attach()
  }

  private val onBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      // Pops every destination above homeFragment and keeps homeFragment itself, because inclusive
      // is false, whatever route led here.
      findNavController().popBackStack(R.id.homeFragment, false)
    }
  }

  override fun onItemSelected(menuId: Int) {
    if (menuId == R.id.stealthNodes) {
      val action =
          NodeSelectionFragmentDirections.actionNodeSelectionFragmentToStealthCountriesFragment()
      findNavController().navigate(action)
    }
  }

  override fun changeCurrentItem(position: Int) {
    binding.nodePager.currentItem = position
  }

  private fun toolbarMenuItems() {
    binding.toolbar.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.action_search -> openSearch()
      }

      // Returning false reports the click as not consumed, even after openSearch has navigated.
      false
    }
  }

  private fun openSearch() {
    val action = NodeSelectionFragmentDirections.actionGlobalSearchFragment(null, null)
    findNavController().navigate(action)
  }
}
