/*
 * Produces a new PackageMapper on every invoke and needs nothing from the scope or the parameters.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.features.purchases.PackageMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackageMapperDefinition : (Scope, ParametersHolder) -> PackageMapper {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = PackageMapper()

}
