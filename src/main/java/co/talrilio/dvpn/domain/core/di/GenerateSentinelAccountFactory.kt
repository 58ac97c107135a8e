/*
 * Assembles GenerateSentinelAccount from wallet, Solar and user repositories, all pulled from the
 * Koin scope, with the parameters ignored.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.GenerateSentinelAccount
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GenerateSentinelAccountFactory : (Scope, ParametersHolder) -> GenerateSentinelAccount {

  /**
   * The three lookups run in argument order and are passed positionally, so any reordering of the
   * constructor must be mirrored here; a missing definition makes scope.get throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GenerateSentinelAccount =
      GenerateSentinelAccount(
          scope.get<WalletRepository>(),
          scope.get<SolarRepository>(),
          scope.get<UserRepository>(),
      )
}
