/*
 * Produces RestoreAccount from wallet, Solar and user repositories resolved out of the Koin scope;
 * the parameters are ignored.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.RestoreAccount
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RestoreAccountFactory : (Scope, ParametersHolder) -> RestoreAccount {

  /**
   * The arguments are positional, so this order must track the RestoreAccount constructor;
   * scope.get throws if any of the three repositories has no definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RestoreAccount =
      RestoreAccount(
          scope.get<WalletRepository>(),
          scope.get<SolarRepository>(),
          scope.get<UserRepository>(),
      )
}
