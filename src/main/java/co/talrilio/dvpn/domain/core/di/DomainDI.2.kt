package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.hub.GetAndFetchNodes
import co.talrilio.dvpn.domain.features.solar.AddMnemonic
import co.talrilio.dvpn.domain.features.solar.DeleteMnemonic
import co.talrilio.dvpn.domain.features.solar.FetchAppKey
import co.talrilio.dvpn.domain.features.solar.FetchMnemonics
import co.talrilio.dvpn.domain.features.solar.FetchNodes
import co.talrilio.dvpn.domain.features.solar.FetchProfile
import co.talrilio.dvpn.domain.features.solar.LinkCloudMnemonics
import co.talrilio.dvpn.domain.features.solar.LinkLocalMnemonics
import co.talrilio.dvpn.domain.features.solar.Logout
import co.talrilio.dvpn.domain.features.solar.NewMnemonics
import co.talrilio.dvpn.domain.features.solar.RedeemCode
import co.talrilio.dvpn.domain.features.solar.SetAppKey
import co.talrilio.dvpn.domain.features.solar.SignOut
import co.talrilio.dvpn.domain.features.solar.UpdateName
import co.talrilio.dvpn.domain.features.solar.UpdatePassword
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each use case is a single, so one instance is shared for the Koin container's lifetime and keeps
 * the repositories it was built with. No repository is declared in this module. Another loaded
 * module must provide them, or the first lookup fails.
 */
val domainModule: Module = module {
    // The explicit type argument is the lookup key, so callers must request exactly this type.
    single<AddMnemonic>(definition = AddMnemonicDefinition)
    single<DeleteMnemonic>(definition = DeleteMnemonicDefinition)
    single<FetchAppKey>(definition = FetchAppKeyDefinition)
    single<FetchMnemonics>(definition = FetchMnemonicsDefinition)
    single<FetchNodes>(definition = FetchNodesDefinition)
    single<FetchProfile>(definition = FetchProfileDefinition)
    single<GetAndFetchNodes>(definition = GetAndFetchNodesDefinition)
    single<Logout>(definition = LogoutDefinition)
    single<LinkCloudMnemonics>(definition = LinkCloudMnemonicsDefinition)
    single<LinkLocalMnemonics>(definition = LinkLocalMnemonicsDefinition)
    single<NewMnemonics>(definition = NewMnemonicsDefinition)
    single<RedeemCode>(definition = RedeemCodeDefinition)
    single<SetAppKey>(definition = SetAppKeyDefinition)
    single<SignOut>(definition = SignOutDefinition)
    single<UpdateName>(definition = UpdateNameDefinition)
    single<UpdatePassword>(definition = UpdatePasswordDefinition)
}
