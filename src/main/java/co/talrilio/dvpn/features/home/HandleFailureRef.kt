/*
 * Function object that forwards each Failure to HomeFragment.handleFailure, usable as a plain
 * callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.domain.core.exception.Failure

internal class HandleFailureRef(
    private val fragment: HomeFragment
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        fragment.handleFailure(failure)
    }
}
