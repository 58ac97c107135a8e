/*
 * Supplies Koin with a GetSupportedVersion built on the SolarRepository found in the requesting
 * scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.GetSupportedVersion
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object GetSupportedVersionDefinition :
    Function2<Scope, ParametersHolder, GetSupportedVersion> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetSupportedVersion {
        // The passed parameters are ignored, and every invocation constructs a fresh object.
        return GetSupportedVersion(
            scope.get<SolarRepository>()
        )
    }
}
