/*
 * Wraps the app key string returned when the key is fetched.
 */
package co.talrilio.dvpn.domain.features.solar.model.result

data class FetchAppKeyResult(
    val appKey: String
)
