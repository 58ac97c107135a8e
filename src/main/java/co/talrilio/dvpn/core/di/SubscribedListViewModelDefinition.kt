/*
 * A Koin factory for the subscribed-nodes view model, which resolves its fetch and cancel use
 * cases from the scope.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.hub.CancelSubscriptionToNode
import co.talrilio.dvpn.domain.features.solar.FetchSubscribedNodes
import co.talrilio.dvpn.features.nodes.SubscribedListViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscribedListViewModelDefinition : (Scope, ParametersHolder) -> SubscribedListViewModel {

    /**
     * Each invoke builds a new view model, resolving both use cases in the order written; the
     * parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SubscribedListViewModel(
        fetchSubscribedNodes = scope.get<FetchSubscribedNodes>(),
        cancelSubscriptionToNode = scope.get<CancelSubscriptionToNode>()
    )

}
