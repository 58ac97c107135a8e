package co.talrilio.dvpn.features.changedns.model

import androidx.annotation.DrawableRes

/** A DNS choice: its name, the server addresses the tunnel uses, and its icon. */
data class DnsModel(
    val dns: String,
    val address: String,
    @DrawableRes val icon: Int?
)
