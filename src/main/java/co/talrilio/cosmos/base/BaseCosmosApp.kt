package co.talrilio.cosmos.base

import android.content.Context

/** The application that hosts the wallet: its context and its account store. */
interface BaseCosmosApp {
    val context: Context
    val baseDao: BaseData
}
