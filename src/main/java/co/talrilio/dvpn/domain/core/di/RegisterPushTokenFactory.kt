/*
 * Constructs RegisterPushToken with the SolarRepository resolved from the Koin scope; the
 * ParametersHolder is accepted but never read.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.RegisterPushToken
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RegisterPushTokenFactory : (Scope, ParametersHolder) -> RegisterPushToken {

  override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterPushToken =
      RegisterPushToken(scope.get<SolarRepository>())
}
