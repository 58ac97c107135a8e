/*
 * Assembles a DvpnPurchasesViewModel from three Koin scope lookups, run in argument order:
 * PackageMapper, CheckIfUserCanUsePayments and GetAccount.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.solar.CheckIfUserCanUsePayments
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.features.purchases.PackageMapper
import co.talrilio.dvpn.features.purchases.dvpn.DvpnPurchasesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DvpnPurchasesViewModelDefinition : (Scope, ParametersHolder) -> DvpnPurchasesViewModel {

    /**
     * StealthPurchasesViewModelDefinition resolves the same three types, so changing any of these
     * bindings affects both view models.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DvpnPurchasesViewModel(
        packageMapper = scope.get<PackageMapper>(),
        checkIfUserCanUsePayments = scope.get<CheckIfUserCanUsePayments>(),
        getAccount = scope.get<GetAccount>()
    )

}
