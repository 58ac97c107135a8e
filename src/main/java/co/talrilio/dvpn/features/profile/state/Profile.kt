/*
 * Immutable profile record with a numeric id, country code, email, optional first and last names,
 * and Instant timestamps.
 */
package co.talrilio.dvpn.features.profile.state

import java.time.Instant

data class Profile (
    val id: Long,
    val countryCode: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val createdAt: Instant,
    val updatedAt: Instant
)
