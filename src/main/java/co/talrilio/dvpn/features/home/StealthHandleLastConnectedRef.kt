/*
 * Function object forwarding the last-connected flag to HomeFragment.handleLastConnected, the same
 * target as HandleLastConnectedRef.
 */
package co.talrilio.dvpn.features.home

internal class StealthHandleLastConnectedRef(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(lastConnected: Boolean) {
        fragment.handleLastConnected(lastConnected)
    }
}
