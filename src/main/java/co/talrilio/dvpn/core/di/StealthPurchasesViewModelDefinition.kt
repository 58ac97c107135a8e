/*
 * Assembles a StealthPurchasesViewModel from PackageMapper, CheckIfUserCanUsePayments and
 * GetAccount, each resolved from the Koin scope in that order.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.solar.CheckIfUserCanUsePayments
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.features.purchases.PackageMapper
import co.talrilio.dvpn.features.purchases.stealth.StealthPurchasesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StealthPurchasesViewModelDefinition : (Scope, ParametersHolder) -> StealthPurchasesViewModel {

    /**
     * DvpnPurchasesViewModelDefinition resolves these same three types, so changing one binding
     * changes both view models.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StealthPurchasesViewModel(
        packageMapper = scope.get<PackageMapper>(),
        checkIfUserCanUsePayments = scope.get<CheckIfUserCanUsePayments>(),
        getAccount = scope.get<GetAccount>(),
    )

}
