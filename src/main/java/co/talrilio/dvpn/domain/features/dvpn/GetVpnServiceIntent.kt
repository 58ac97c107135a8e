package co.talrilio.dvpn.domain.features.dvpn

import android.content.Context
import android.content.Intent

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository

/** Synchronous: the intent that asks the user for VPN permission. */
class GetVpnServiceIntent(private val repository: DVPNRepository) {

    operator fun invoke(context: Context): Either<Failure, Intent> = repository.getVpnServiceIntent(context)
}
