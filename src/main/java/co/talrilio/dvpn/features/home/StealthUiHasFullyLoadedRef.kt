/*
 * Function object forwarding the loaded flag to HomeFragment.uiHasFullyLoaded, the same target as
 * UiHasFullyLoadedRef.
 */
package co.talrilio.dvpn.features.home

internal class StealthUiHasFullyLoadedRef(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        fragment.uiHasFullyLoaded(loaded)
    }
}
