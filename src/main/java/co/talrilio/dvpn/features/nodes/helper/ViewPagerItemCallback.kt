/*
 * Declares one callback that receives an integer position to make the current item.
 */
package co.talrilio.dvpn.features.nodes.helper

interface ViewPagerItemCallback {
    fun changeCurrentItem(position: Int)
}
