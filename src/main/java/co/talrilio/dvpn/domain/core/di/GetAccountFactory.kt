/*
 * Creates GetAccount from the WalletRepository held in the Koin scope, without reading the
 * supplied parameters.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetAccountFactory : (Scope, ParametersHolder) -> GetAccount {

  override fun invoke(scope: Scope, parameters: ParametersHolder): GetAccount =
      GetAccount(scope.get<WalletRepository>())
}
