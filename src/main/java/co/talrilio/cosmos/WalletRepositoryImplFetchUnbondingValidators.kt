/*
 * Internal suspend extension that forwards the account to fetchUnbondingValidators and returns its
 * result unchanged.
 */
package co.talrilio.cosmos

import co.talrilio.cosmos.dao.Account

internal suspend fun WalletRepositoryImpl.loadUnbondingValidators(account: Account) =
    fetchUnbondingValidators(account)
