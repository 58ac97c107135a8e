/*
 * Builds a domain Profile from the name-update response the same way GetProfileMapper does, using
 * Instant.parse, which throws on text it cannot read.
 */
package co.talrilio.solar.core.mapper

import co.talrilio.dvpn.domain.core.functional.Mapper
import co.talrilio.dvpn.domain.features.solar.model.Profile
import co.talrilio.solar.core.model.UpdateNameResponse
import java.time.Instant

object UpdateNameMapper : Mapper<UpdateNameResponse, Profile> {

    override fun map(obj: UpdateNameResponse): Profile = Profile(
        id = obj.id,
        countryCode = obj.countryCode,
        email = obj.email,
        firstName = obj.firstName,
        lastName = obj.lastName,
        createdAt = Instant.parse(obj.createdAt),
        updatedAt = Instant.parse(obj.updatedAt)
    )

}
