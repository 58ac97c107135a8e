/*
 * Builds an AppSharedPreferences from the Context resolved out of the Koin scope, so creating it
 * fails unless some definition in that scope supplies a Context.
 */
package co.talrilio.dvpn.core.di

import android.content.Context

import co.talrilio.dvpn.core.platform.util.AppSharedPreferences

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppSharedPreferencesDefinition : (Scope, ParametersHolder) -> AppSharedPreferences {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = AppSharedPreferences(
        context = scope.get<Context>()
    )

}
