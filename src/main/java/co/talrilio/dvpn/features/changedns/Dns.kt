/*
 * Maps stored DNS address strings to a display name and icon, falling back to Cloudflare for any
 * address it does not know.
 */
package co.talrilio.dvpn.features.changedns

import android.content.Context

import androidx.annotation.DrawableRes

import co.talrilio.dvpn.R

/** The DNS servers a tunnel can use, by the addresses the DNS screen stores. */
enum class Dns(val address: String, val title: Int, @DrawableRes val icon: Int) {
    /**
     * The address must match the stored string exactly, comma and space included.
     */
    CLOUDFLARE("1.1.1.1, 1.0.0.1", R.string.dns_cloudflare, R.drawable.ic_dns_cloudflare),
    GOOGLE("8.8.8.8, 8.8.4.4", R.string.dns_google, R.drawable.ic_dns_google),
    HANDSHAKE("10.8.0.1", R.string.dns_handshake, R.drawable.ic_dns_handshake);

    /**
     * E.g. GOOGLE shows as "Google".
     */
    override fun toString(): String = name.lowercase().replaceFirstChar { it.uppercase() }

    companion object {
        fun of(address: String) = values().firstOrNull { it.address == address } ?: CLOUDFLARE
    }
}

fun Context.getDnsName(address: String): String = getString(Dns.of(address).title)

@DrawableRes
fun String.getDnsIcon(): Int = Dns.of(this).icon
