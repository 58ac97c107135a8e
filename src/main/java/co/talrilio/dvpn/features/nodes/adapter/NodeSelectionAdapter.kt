/*
 * Supplies a ViewPager2 with two pages, the subscribed list and then the continents list;
 * tabTitles lists their names in the same order, so index i names page i.
 */
package co.talrilio.dvpn.features.nodes.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.features.nodes.ContinentsFragment
import co.talrilio.dvpn.features.nodes.SubscribedListFragment

class NodeSelectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Constructor references, so createFragment builds a new fragment each time the pager asks.
     */
    private val nodeFragments: List<() -> BaseFragment> =
        listOf(
            ::SubscribedListFragment,
            ::ContinentsFragment
        )

    val tabTitles = listOf(
        fragment.getString(R.string.subscribed),
        fragment.getString(R.string.all_nodes)
    )

    override fun getItemCount(): Int = nodeFragments.size

    override fun createFragment(position: Int): Fragment = nodeFragments[position]()
}
