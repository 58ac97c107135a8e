/*
 * Function object forwarding the last-connected flag to HomeFragment.handleLastConnected as a
 * callback.
 */
package co.talrilio.dvpn.features.home

internal class HandleLastConnectedRef(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(lastConnected: Boolean) {
        fragment.handleLastConnected(lastConnected)
    }
}
