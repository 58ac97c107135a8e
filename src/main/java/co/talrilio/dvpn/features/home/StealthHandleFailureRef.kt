/*
 * Function object forwarding each Failure to the same HomeFragment.handleFailure used by
 * HandleFailureRef.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.domain.core.exception.Failure

internal class StealthHandleFailureRef(
    private val fragment: HomeFragment
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        fragment.handleFailure(failure)
    }
}
