/*
 * Supplies a FetchWalletStats built around the WalletRepository that the Koin scope resolves; the
 * ParametersHolder argument is never consulted.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.wallet.FetchWalletStats
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchWalletStatsFactory : (Scope, ParametersHolder) -> FetchWalletStats {

  override fun invoke(scope: Scope, parameters: ParametersHolder): FetchWalletStats =
      FetchWalletStats(scope.get<WalletRepository>())
}
