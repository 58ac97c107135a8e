/*
 * Builds a FetchBalances use case by resolving a WalletRepository from the Koin scope; the passed
 * parameters are not read.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.wallet.FetchBalances
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchBalancesFactory : (Scope, ParametersHolder) -> FetchBalances {

  override fun invoke(scope: Scope, parameters: ParametersHolder): FetchBalances =
      FetchBalances(scope.get<WalletRepository>())
}
