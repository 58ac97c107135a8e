/*
 * Internal suspend extension that forwards the account to fetchBondedValidators and returns its
 * result unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadBondedValidators(account: Account) =
    fetchBondedValidators(account)
