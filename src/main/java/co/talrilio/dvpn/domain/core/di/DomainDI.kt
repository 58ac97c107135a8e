/*
 * Registers the app's domain use cases with Koin, one singleton binding per class, grouped by
 * feature package. Most bindings use Koin's new(::Class) helper, which calls the primary
 * constructor and fills every parameter with get() from the same container, so each constructor
 * parameter type must itself be bound in some loaded module. The other bindings pass a prebuilt
 * definition value together with an explicit type argument, which fixes the type callers resolve
 * them by. Nothing is built when the module loads: Koin creates each instance on its first request
 * and then reuses it.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.dvpn.CreateTunnel
import co.talrilio.dvpn.domain.features.dvpn.DeleteTunnel
import co.talrilio.dvpn.domain.features.dvpn.GenerateKeyPair
import co.talrilio.dvpn.domain.features.dvpn.GetDefaultDns
import co.talrilio.dvpn.domain.features.dvpn.GetTunnel
import co.talrilio.dvpn.domain.features.dvpn.GetTunnelConfig
import co.talrilio.dvpn.domain.features.dvpn.GetTunnelDuration
import co.talrilio.dvpn.domain.features.dvpn.GetTunnelStatistics
import co.talrilio.dvpn.domain.features.dvpn.GetTunnels
import co.talrilio.dvpn.domain.features.dvpn.GetVpnServiceIntent
import co.talrilio.dvpn.domain.features.dvpn.InitBackend
import co.talrilio.dvpn.domain.features.dvpn.LoadTunnels
import co.talrilio.dvpn.domain.features.dvpn.RestoreState
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelConfig
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelName
import co.talrilio.dvpn.domain.features.dvpn.SetTunnelState
import co.talrilio.dvpn.domain.features.dvpn.UpdateDns
import co.talrilio.dvpn.domain.features.hub.CancelSubscriptionToNode
import co.talrilio.dvpn.domain.features.hub.ConnectToNode
import co.talrilio.dvpn.domain.features.hub.FetchLastConnectedNode
import co.talrilio.dvpn.domain.features.hub.FetchQuota
import co.talrilio.dvpn.domain.features.hub.GetAndFetchNodes
import co.talrilio.dvpn.domain.features.hub.GetOwnIP
import co.talrilio.dvpn.domain.features.hub.GetSubscription
import co.talrilio.dvpn.domain.features.hub.GetSubscriptions
import co.talrilio.dvpn.domain.features.hub.ResetConnectionBackoff
import co.talrilio.dvpn.domain.features.hub.ResolveSelectedNode
import co.talrilio.dvpn.domain.features.hub.SubscribeToNode
import co.talrilio.dvpn.domain.features.solar.AddMnemonic
import co.talrilio.dvpn.domain.features.solar.CheckIfUserCanUsePayments
import co.talrilio.dvpn.domain.features.solar.DeleteMnemonic
import co.talrilio.dvpn.domain.features.solar.FetchAppKey
import co.talrilio.dvpn.domain.features.solar.FetchDvpnCountries
import co.talrilio.dvpn.domain.features.solar.FetchMnemonics
import co.talrilio.dvpn.domain.features.solar.FetchNodes
import co.talrilio.dvpn.domain.features.solar.FetchProfile
import co.talrilio.dvpn.domain.features.solar.FetchSubscribedNodes
import co.talrilio.dvpn.domain.features.solar.GetSessionState
import co.talrilio.dvpn.domain.features.solar.GetSupportedVersion
import co.talrilio.dvpn.domain.features.solar.LinkCloudMnemonics
import co.talrilio.dvpn.domain.features.solar.LinkLocalMnemonics
import co.talrilio.dvpn.domain.features.solar.Logout
import co.talrilio.dvpn.domain.features.solar.NewMnemonics
import co.talrilio.dvpn.domain.features.solar.RedeemCode
import co.talrilio.dvpn.domain.features.solar.RegisterPushToken
import co.talrilio.dvpn.domain.features.solar.RegisterWallet
import co.talrilio.dvpn.domain.features.solar.SetAppKey
import co.talrilio.dvpn.domain.features.solar.SignIn
import co.talrilio.dvpn.domain.features.solar.SignOut
import co.talrilio.dvpn.domain.features.solar.SignUp
import co.talrilio.dvpn.domain.features.solar.UpdateName
import co.talrilio.dvpn.domain.features.solar.UpdatePassword
import co.talrilio.dvpn.domain.features.stealth.AddFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.CreateStealthClient
import co.talrilio.dvpn.domain.features.stealth.FetchStealthCountries
import co.talrilio.dvpn.domain.features.stealth.FetchStealthFavouriteNodes
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodes
import co.talrilio.dvpn.domain.features.stealth.FetchStealthNodesById
import co.talrilio.dvpn.domain.features.stealth.FetchStealthSubscription
import co.talrilio.dvpn.domain.features.stealth.GetStealthFavouritesCount
import co.talrilio.dvpn.domain.features.stealth.InitializeVpnTunnelService
import co.talrilio.dvpn.domain.features.stealth.IsStealthNodeConnected
import co.talrilio.dvpn.domain.features.stealth.IsStealthTunnelActive
import co.talrilio.dvpn.domain.features.stealth.PrepareVpnTunnelService
import co.talrilio.dvpn.domain.features.stealth.RemoveFavouriteStealthNode
import co.talrilio.dvpn.domain.features.stealth.StartStealthTunnel
import co.talrilio.dvpn.domain.features.stealth.StealthRestorePurchase
import co.talrilio.dvpn.domain.features.stealth.StopStealthTunnel
import co.talrilio.dvpn.domain.features.wallet.FetchBalances
import co.talrilio.dvpn.domain.features.wallet.FetchWalletStats
import co.talrilio.dvpn.domain.features.wallet.GenerateAccount
import co.talrilio.dvpn.domain.features.wallet.GenerateKeywords
import co.talrilio.dvpn.domain.features.wallet.GenerateSentinelAccount
import co.talrilio.dvpn.domain.features.wallet.GetAccount
import co.talrilio.dvpn.domain.features.wallet.GetCurrentPrice
import co.talrilio.dvpn.domain.features.wallet.RestoreAccount
import org.koin.core.module.dsl.new
import org.koin.dsl.module
import co.talrilio.dvpn.domain.features.hub.FetchNodes as HubFetchNodes

/**
 * This module has to be loaded together with whatever modules bind the constructor parameters used
 * here. The order of declarations inside this block does not matter, because every lookup happens
 * lazily, at first injection.
 */
val domainModule = module {

    // The type argument sets the key that callers resolve by, and the definition value supplies
    // the instance. Because the definition is typed by that argument, a definition whose result
    // has another type is rejected at compile time.
    single<GetAndFetchNodes>(definition = GetAndFetchNodesDefinition)
    // FetchNodes here is the one from the solar package. The hub class with the same simple name
    // is imported under the HubFetchNodes alias and bound separately below, so the two get
    // distinct Koin keys.
    single<FetchNodes>(definition = FetchNodesDefinition)
    // With the constructor-reference form, a parameter type that has no binding fails only when
    // this singleton is first requested, as a Koin resolution error. Loading the module does not
    // surface it.
    single { new(::FetchSubscribedNodes) }
    single { new(::RegisterWallet) }
    single { new(::RegisterPushToken) }
    single { new(::FetchDvpnCountries) }

    single { new(::SignUp) }
    single { new(::GetSupportedVersion) }
    single { new(::SignIn) }
    // SignOut and the later Logout are two separate bindings, each resolved by its own type.
    single<SignOut>(definition = SignOutDefinition)
    single<FetchProfile>(definition = FetchProfileDefinition)
    single<FetchAppKey>(definition = FetchAppKeyDefinition)
    single<SetAppKey>(definition = SetAppKeyDefinition)
    single<UpdateName>(definition = UpdateNameDefinition)
    single<UpdatePassword>(definition = UpdatePasswordDefinition)
    single<FetchMnemonics>(definition = FetchMnemonicsDefinition)
    single<AddMnemonic>(definition = AddMnemonicDefinition)
    single<DeleteMnemonic>(definition = DeleteMnemonicDefinition)
    single<NewMnemonics>(definition = NewMnemonicsDefinition)
    single<LinkLocalMnemonics>(definition = LinkLocalMnemonicsDefinition)
    single<LinkCloudMnemonics>(definition = LinkCloudMnemonicsDefinition)
    single<RedeemCode>(definition = RedeemCodeDefinition)
    single<Logout>(definition = LogoutDefinition)
    // As with every single here, one shared instance serves all injection sites. Any state it
    // keeps is therefore seen by all callers for the life of the container.
    single { new(::GetSessionState) }
    single { new(::CheckIfUserCanUsePayments) }

    // Tunnel use cases. Every component that injects one of these gets the same object until the
    // Koin container is closed.
    single { new(::CreateTunnel) }
    single { new(::DeleteTunnel) }
    single { new(::GetTunnelConfig) }
    single { new(::InitBackend) }
    single { new(::RestoreState) }
    single { new(::GetTunnels) }
    single { new(::GetTunnel) }
    single { new(::GetTunnelStatistics) }
    single { new(::GetTunnelDuration) }
    single { new(::LoadTunnels) }
    single { new(::SetTunnelConfig) }
    single { new(::UpdateDns) }
    single { new(::GetDefaultDns) }
    single { new(::SetTunnelName) }
    single { new(::SetTunnelState) }
    single { new(::GenerateKeyPair) }
    single { new(::GetVpnServiceIntent) }

    // Wallet use cases, registered in the same constructor-reference way. Switching one to factory
    // would give each injection its own new instance instead.
    single { new(::FetchWalletStats) }
    single { new(::FetchBalances) }
    single { new(::GetAccount) }
    single { new(::GenerateAccount) }
    single { new(::GenerateSentinelAccount) }
    single { new(::GenerateKeywords) }
    single { new(::RestoreAccount) }
    single { new(::GetCurrentPrice) }

    // The alias makes this line bind the hub FetchNodes type, which keeps it apart from the solar
    // FetchNodes bound near the top.
    single { new(::HubFetchNodes) }
    single { new(::ResolveSelectedNode) }
    single { new(::FetchLastConnectedNode) }
    single { new(::GetSubscriptions) }
    single { new(::GetSubscription) }
    single { new(::SubscribeToNode) }
    single { new(::CancelSubscriptionToNode) }
    single { new(::ConnectToNode) }
    single { new(::GetOwnIP) }
    single { new(::FetchQuota) }
    single { new(::ResetConnectionBackoff) }

    // Stealth VPN use cases
    single { new(::CreateStealthClient) }
    // Koin keys each binding by class. Registering one of these classes a second time would
    // collide with the existing definition, and Koin's override setting decides whether that fails
    // or replaces it.
    single { new(::FetchStealthCountries) }
    single { new(::FetchStealthNodesById) }
    single { new(::FetchStealthNodes) }
    single { new(::FetchStealthSubscription) }
    single { new(::FetchStealthFavouriteNodes) }
    single { new(::AddFavouriteStealthNode) }
    single { new(::RemoveFavouriteStealthNode) }
    single { new(::GetStealthFavouritesCount) }
    single { new(::InitializeVpnTunnelService) }
    single { new(::IsStealthTunnelActive) }
    single { new(::IsStealthNodeConnected) }
    single { new(::PrepareVpnTunnelService) }
    // Listing InitializeVpnTunnelService and PrepareVpnTunnelService before StartStealthTunnel
    // does not make Koin create or run them first. Each is resolved only when something injects
    // it.
    single { new(::StartStealthTunnel) }
    single { new(::StopStealthTunnel) }
    single { new(::StealthRestorePurchase) }
}
