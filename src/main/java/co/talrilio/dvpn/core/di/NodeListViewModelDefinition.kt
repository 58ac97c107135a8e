/*
 * A Koin factory for the node list view model, with its FetchNodes use case resolved from the
 * scope.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.solar.FetchNodes
import co.talrilio.dvpn.features.nodes.NodeListViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodeListViewModelDefinition : (Scope, ParametersHolder) -> NodeListViewModel {

    /**
     * Each invoke builds a new view model, and the parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NodeListViewModel(
        fetchNodes = scope.get<FetchNodes>()
    )

}
