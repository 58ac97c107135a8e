/*
 * Supplies Koin with a SignUp whose SolarRepository comes from the requesting scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.solar.SignUp
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object SignUpDefinition : Function2<Scope, ParametersHolder, SignUp> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SignUp {
        // The parameters are ignored, and every call constructs a new object.
        return SignUp(
            scope.get<SolarRepository>()
        )
    }
}
