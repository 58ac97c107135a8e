/*
 * Supplies Koin with a SignIn that needs three repositories, all resolved from the same requesting
 * scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.SignIn
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object SignInDefinition : Function2<Scope, ParametersHolder, SignIn> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SignIn {
        // These arguments are positional, so their order of solar, wallet and user must match
        // SignIn's constructor. Any missing registration makes the lookup fail.
        return SignIn(
            scope.get<SolarRepository>(),
            scope.get<WalletRepository>(),
            scope.get<UserRepository>()
        )
    }
}
