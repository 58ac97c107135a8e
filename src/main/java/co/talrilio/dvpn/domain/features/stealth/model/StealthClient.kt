/*
 * Bundles a host string together with one Client record.
 */
package co.talrilio.dvpn.domain.features.stealth.model

data class StealthClient(
	val host: String,
	val client: Client
)
