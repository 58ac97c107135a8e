/*
 * Function object forwarding each loading flag to HomeFragment.renderLoading, the same target as
 * RenderLoadingRef.
 */
package co.talrilio.dvpn.features.home

internal class StealthRenderLoadingRef(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.renderLoading(loading)
    }
}
