/*
 * Builds GenerateKeyPair from the DVPNRepository found in the given Koin scope; each invoke call
 * constructs a new instance.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.GenerateKeyPair
import co.talrilio.dvpn.domain.features.dvpn.source.DVPNRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GenerateKeyPairFactory : (Scope, ParametersHolder) -> GenerateKeyPair {

  override fun invoke(scope: Scope, parameters: ParametersHolder): GenerateKeyPair =
      GenerateKeyPair(scope.get<DVPNRepository>())
}
