/*
 * Internal suspend extension that forwards the account to fetchUnbondedValidators and returns its
 * result unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadUnbondedValidators(account: Account) =
    fetchUnbondedValidators(account)
