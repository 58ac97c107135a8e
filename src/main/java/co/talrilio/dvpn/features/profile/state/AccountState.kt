/*
 * Pairs an account address string with a QR code bitmap that may be null.
 */
package co.talrilio.dvpn.features.profile.state

import android.graphics.Bitmap

data class AccountState(
    val address: String,
    val qrCode: Bitmap?
)
