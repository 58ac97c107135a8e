/*
 * Holds a user's account profile; names may be absent, and timestamps are Instant values.
 */
package co.talrilio.dvpn.domain.features.solar.model

import java.time.Instant

data class Profile(
    val id: Long,
    val countryCode: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val createdAt: Instant,
    val updatedAt: Instant
)
