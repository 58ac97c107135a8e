/*
 * Creates a ChangeDnsViewModel whose two use cases, GetDefaultDns and UpdateDns, are looked up in
 * the Koin scope each time this factory function is invoked.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.dvpn.GetDefaultDns
import co.talrilio.dvpn.domain.features.dvpn.UpdateDns
import co.talrilio.dvpn.features.changedns.ChangeDnsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeDnsViewModelDefinition : (Scope, ParametersHolder) -> ChangeDnsViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChangeDnsViewModel(
        getDefaultDns = scope.get<GetDefaultDns>(),
        updateDns = scope.get<UpdateDns>(),
    )

}
