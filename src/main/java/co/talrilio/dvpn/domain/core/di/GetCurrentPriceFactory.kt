/*
 * Provides GetCurrentPrice by resolving WalletRepository from the scope; that is its one
 * dependency, and the parameters are ignored.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.wallet.GetCurrentPrice
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetCurrentPriceFactory : (Scope, ParametersHolder) -> GetCurrentPrice {

  override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentPrice =
      GetCurrentPrice(scope.get<WalletRepository>())
}
