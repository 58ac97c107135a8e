/*
 * Function object forwarding each loading flag to HomeFragment.renderLoading.
 */
package co.talrilio.dvpn.features.home

internal class RenderLoadingRef(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.renderLoading(loading)
    }
}
