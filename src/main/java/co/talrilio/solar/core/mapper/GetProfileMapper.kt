/*
 * Converts a profile response into the domain Profile, copying fields directly and parsing both
 * timestamp strings into Instant.
 */
package co.talrilio.solar.core.mapper

import co.talrilio.dvpn.domain.core.functional.Mapper
import co.talrilio.dvpn.domain.features.solar.model.Profile
import co.talrilio.solar.core.model.GetProfileResponse
import java.time.Instant

object GetProfileMapper : Mapper<GetProfileResponse, Profile> {

    /**
     * Instant.parse needs ISO-8601 instant text and throws DateTimeParseException otherwise;
     * nothing here catches it.
     */
    override fun map(obj: GetProfileResponse): Profile = Profile(
        id = obj.id,
        countryCode = obj.countryCode,
        email = obj.email,
        firstName = obj.firstName,
        lastName = obj.lastName,
        createdAt = Instant.parse(obj.createdAt),
        updatedAt = Instant.parse(obj.updatedAt)
    )

}
