/*
 * Creates a LinkMnemonicsViewModel from two use cases pulled from the Koin scope,
 * LinkLocalMnemonics and LinkCloudMnemonics. Both must be registered, since each get call throws
 * when its type has no definition.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.domain.features.solar.LinkCloudMnemonics
import co.talrilio.dvpn.domain.features.solar.LinkLocalMnemonics
import co.talrilio.dvpn.features.auth.signin.linkmnemonics.LinkMnemonicsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LinkMnemonicsViewModelDefinition : (Scope, ParametersHolder) -> LinkMnemonicsViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = LinkMnemonicsViewModel(
        linkLocalMnemonics = scope.get<LinkLocalMnemonics>(),
        linkCloudMnemonics = scope.get<LinkCloudMnemonics>(),
    )

}
