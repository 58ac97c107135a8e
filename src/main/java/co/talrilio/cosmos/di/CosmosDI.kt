package co.talrilio.cosmos.di

import co.talrilio.cosmos.base.BaseCosmosApp
import co.talrilio.cosmos.base.BaseData

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The account store: the application's own where it hosts the wallet. */
val cosmosModule = module {
    single { (androidApplication() as? BaseCosmosApp)?.baseDao ?: BaseData(androidContext()) }
}
