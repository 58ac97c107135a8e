/*
 * Resolves the WalletRepository from the Koin scope and wraps it in a fresh GenerateKeywords; any
 * definition parameters passed in are ignored.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.wallet.GenerateKeywords
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GenerateKeywordsFactory : (Scope, ParametersHolder) -> GenerateKeywords {

  override fun invoke(scope: Scope, parameters: ParametersHolder): GenerateKeywords =
      GenerateKeywords(scope.get<WalletRepository>())
}
