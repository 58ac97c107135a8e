/*
 * Wires GenerateAccount to the scope's WalletRepository; because it is a (Scope, ParametersHolder)
 * function, the object has the shape Koin expects of a definition, and the parameters are unused.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.wallet.GenerateAccount
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GenerateAccountFactory : (Scope, ParametersHolder) -> GenerateAccount {

  override fun invoke(scope: Scope, parameters: ParametersHolder): GenerateAccount =
      GenerateAccount(scope.get<WalletRepository>())
}
