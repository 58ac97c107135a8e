/*
 * Function object forwarding the loaded flag to HomeFragment.uiHasFullyLoaded as a callback.
 */
package co.talrilio.dvpn.features.home

internal class UiHasFullyLoadedRef(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        fragment.uiHasFullyLoaded(loaded)
    }
}
