/*
 * Profile may be null; sessionState is returned alongside it.
 */
package co.talrilio.dvpn.domain.features.solar.model.result

import co.talrilio.dvpn.domain.features.solar.model.Profile

data class FetchProfileResult(
    val profile: Profile?,
    val sessionState: Int
)
