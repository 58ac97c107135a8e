package co.talrilio.dvpn.features.stealth.promo

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import co.talrilio.dvpn.core.platform.BaseFragment

class PromoAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val onBoardingFragments = listOf<() -> BaseFragment>(
        ::PromoFirstFragment,
        ::PromoSecondFragment,
        ::PromoThirdFragment
    )

    override fun getItemCount(): Int = onBoardingFragments.size

    /**
     * Position indexes the list directly, so it must stay below the item count of three. Each call
     * builds a new page, as the pager may ask again for one it has dropped.
     */
    override fun createFragment(position: Int): Fragment = onBoardingFragments[position]()
}
