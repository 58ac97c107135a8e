/*
 * One code-and-message entry of an error body, with a Moshi-generated adapter.
 */
package co.talrilio.solar.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    val code: Int,
    val message: String
)
