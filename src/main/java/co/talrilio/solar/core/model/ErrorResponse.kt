/*
 * Error body wrapping a list of Error entries; SolarError carries it.
 */
package co.talrilio.solar.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val errors: List<Error>
)
