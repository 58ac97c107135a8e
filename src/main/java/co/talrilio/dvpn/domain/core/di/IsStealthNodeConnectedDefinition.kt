/*
 * Supplies Koin with an IsStealthNodeConnected that reads through the StealthRepository resolved
 * from the requesting scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.stealth.IsStealthNodeConnected
import co.talrilio.dvpn.domain.features.stealth.source.StealthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object IsStealthNodeConnectedDefinition :
    Function2<Scope, ParametersHolder, IsStealthNodeConnected> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IsStealthNodeConnected {
        // The parameters go unused, and each invocation returns a newly built object.
        return IsStealthNodeConnected(
            scope.get<StealthRepository>()
        )
    }
}
