/*
 * Collects the Koin definitions for the screen ViewModels, the preferences holder and the package
 * mapper into one module. Each line binds a type to a lambda of shape (Scope, ParametersHolder) ->
 * T kept in its own file. Koin calls that lambda when the type is requested, and the lambda pulls
 * its constructor arguments from the scope by type. The use cases those lambdas ask for are not
 * declared here, so other modules loaded into the same Koin application must supply them, or
 * creation of that ViewModel throws.
 */
package co.talrilio.dvpn.core.di

import co.talrilio.dvpn.core.platform.util.AppSharedPreferences
import co.talrilio.dvpn.features.auth.GenerateKeywordsViewModel
import co.talrilio.dvpn.features.auth.signin.SolarSignInViewModel
import co.talrilio.dvpn.features.auth.signin.linkmnemonics.LinkMnemonicsViewModel
import co.talrilio.dvpn.features.auth.signin.newmnemonics.NewMnemonicsViewModel
import co.talrilio.dvpn.features.auth.withoutsolar.create.CreateAccountViewModel
import co.talrilio.dvpn.features.auth.withoutsolar.recover.RecoverAccountViewModel
import co.talrilio.dvpn.features.changedns.ChangeDnsViewModel
import co.talrilio.dvpn.features.home.DvpnViewModel
import co.talrilio.dvpn.features.home.IsNodeConnectedViewModel
import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import co.talrilio.dvpn.features.home.StealthViewModel
import co.talrilio.dvpn.features.loading.LoadingViewModel
import co.talrilio.dvpn.features.nodes.ContinentsViewModel
import co.talrilio.dvpn.features.nodes.NodeListViewModel
import co.talrilio.dvpn.features.nodes.SubscribedListViewModel
import co.talrilio.dvpn.features.nodes.search.SearchFilterViewModel
import co.talrilio.dvpn.features.nodes.search.SearchViewModel
import co.talrilio.dvpn.features.payment.PaymentViewModel
import co.talrilio.dvpn.features.profile.ProfileViewModel
import co.talrilio.dvpn.features.purchases.PackageMapper
import co.talrilio.dvpn.features.purchases.dvpn.DvpnPurchasesViewModel
import co.talrilio.dvpn.features.purchases.stealth.StealthPurchasesViewModel
import co.talrilio.dvpn.features.purchases.stealth.restore.RestorePurchaseViewModel
import co.talrilio.dvpn.features.settings.SettingsViewModel
import co.talrilio.dvpn.features.splash.SplashViewModel
import co.talrilio.dvpn.features.stealth.StealthCountriesViewModel
import co.talrilio.dvpn.features.stealth.StealthFavouriteNodesViewModel
import co.talrilio.dvpn.features.stealth.StealthFavouritesViewModel
import co.talrilio.dvpn.features.stealth.StealthNodesViewModel
import co.talrilio.dvpn.features.stealth.StealthPromoViewModel
import co.talrilio.dvpn.features.stealth.StealthStateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Declaring the module registers nothing by itself; the definitions take effect only once this
 * value is loaded into a Koin application.
 */
val appModule = module {
    // viewModel definitions hand creation to the Android ViewModel machinery, so an instance lives
    // per ViewModelStoreOwner and survives configuration changes instead of being rebuilt on each
    // request; the type argument is the key it is looked up by.
    viewModel<DvpnViewModel>(definition = DvpnViewModelFactory)
    viewModel<SolarSignInViewModel>(definition = SolarSignInViewModelFactory)
    viewModel<ProfileViewModel>(definition = ProfileViewModelFactory)
    viewModel<IsNodeConnectedViewModel>(definition = IsNodeConnectedViewModelFactory)
    viewModel<NewMnemonicsViewModel>(definition = NewMnemonicsViewModelFactory)
    viewModel<PaymentViewModel>(definition = PaymentViewModelFactory)
    viewModel<RecoverAccountViewModel>(definition = RecoverAccountViewModelFactory)
    viewModel<SettingsViewModel>(definition = SettingsViewModelFactory)
    viewModel<SelectedNodeViewModel>(definition = SelectedNodeViewModelFactory)
    viewModel<ContinentsViewModel>(definition = ContinentsViewModelFactory)
    viewModel<SearchViewModel>(definition = SearchViewModelFactory)
    viewModel<SearchFilterViewModel>(definition = SearchFilterViewModelFactory)
    viewModel<StealthViewModel>(definition = StealthViewModelFactory)
    // From here on the lambdas carry a Definition suffix instead of Factory; both have the same
    // (Scope, ParametersHolder) -> T type and are used the same way.
    viewModel<SplashViewModel>(definition = SplashViewModelDefinition)
    viewModel<LoadingViewModel>(definition = LoadingViewModelDefinition)
    viewModel<LinkMnemonicsViewModel>(definition = LinkMnemonicsViewModelDefinition)
    viewModel<CreateAccountViewModel>(definition = CreateAccountViewModelDefinition)
    viewModel<GenerateKeywordsViewModel>(definition = GenerateKeywordsViewModelDefinition)
    viewModel<NodeListViewModel>(definition = NodeListViewModelDefinition)
    viewModel<SubscribedListViewModel>(definition = SubscribedListViewModelDefinition)
    viewModel<ChangeDnsViewModel>(definition = ChangeDnsViewModelDefinition)
    viewModel<DvpnPurchasesViewModel>(definition = DvpnPurchasesViewModelDefinition)
    viewModel<StealthPurchasesViewModel>(definition = StealthPurchasesViewModelDefinition)
    viewModel<RestorePurchaseViewModel>(definition = RestorePurchaseViewModelDefinition)
    viewModel<StealthCountriesViewModel>(definition = StealthCountriesViewModelDefinition)
    viewModel<StealthNodesViewModel>(definition = StealthNodesViewModelDefinition)
    viewModel<StealthFavouriteNodesViewModel>(definition = StealthFavouriteNodesViewModelDefinition)
    viewModel<StealthFavouritesViewModel>(definition = StealthFavouritesViewModelDefinition)
    viewModel<StealthPromoViewModel>(definition = StealthPromoViewModelDefinition)
    viewModel<StealthStateViewModel>(definition = StealthStateViewModelDefinition)
    // single creates one AppSharedPreferences for the whole Koin container on first request and
    // returns it afterwards, so every ViewModel asking for it, such as ProfileViewModel, shares
    // that instance.
    single<AppSharedPreferences>(definition = AppSharedPreferencesDefinition)
    // factory builds a fresh PackageMapper on every resolution; nothing is cached, so two holders
    // never share one.
    factory<PackageMapper>(definition = PackageMapperDefinition)
}
