/*
 * Carries the non-null Profile that updateName returns on success.
 */
package co.talrilio.dvpn.domain.features.solar.model.result

import co.talrilio.dvpn.domain.features.solar.model.Profile

data class UpdateNameResult(
    val profile: Profile
)
