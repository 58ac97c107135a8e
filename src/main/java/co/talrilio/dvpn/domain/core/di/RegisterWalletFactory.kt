/*
 * Builds RegisterWallet on top of the SolarRepository looked up in the Koin scope; the definition
 * parameters are not used.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.RegisterWallet
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RegisterWalletFactory : (Scope, ParametersHolder) -> RegisterWallet {

  override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterWallet =
      RegisterWallet(scope.get<SolarRepository>())
}
